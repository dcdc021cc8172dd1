package com.cymevio.pl.entity;

import com.cymevio.pl.lib_core.entity.Images;
import com.cymevio.pl.lib_core.entity.News;
import com.cymevio.pl.lib_core.entity.Roll;
import com.cymevio.pl.lib_core.entity.Videos;
import com.cymevio.pl.module_main_compete.entity.CompeteRanking;

import java.util.List;

/**
 * 首页的数据
 */
public class HomeEntity
{
    //轮播
    public java.util.List<Roll> rolls;
    //视频
    public List<Videos> videos;
    //新闻
    public List<News> newsList;
    //关注球队的新闻
    public List<News> supportTeamNewsList;
    //图集
    public List<Images> images;
    // 射手榜
    public CompeteRanking scoreBoard;
}
