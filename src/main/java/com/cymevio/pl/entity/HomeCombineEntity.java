/*
 * Holds everything the home screen shows in one object: the home data, finished and upcoming
 * matches, the supported team and club news. The full constructor stores the given references as
 * they are. The empty constructor leaves every field null for later assignment.
 */
package com.cymevio.pl.entity;

import com.cymevio.pl.lib_core.entity.News;
import com.cymevio.pl.lib_core.entity.PlTeam;
import com.cymevio.pl.module_main_compete.entity.MatchDetail;

import java.util.List;

public class HomeCombineEntity
{
    public HomeEntity entity;
    public List<MatchDetail> endMatches;
    public List<MatchDetail> unStartMatches;
    public PlTeam supportTeam;
    public List<News> clubNews;

    public HomeCombineEntity(HomeEntity entity,List<MatchDetail> endMatches,
                             List<MatchDetail> unStartMatches,
                             PlTeam supportTeam,List<News> clubNews)
    {
        this.entity = entity;
        this.endMatches = endMatches;
        this.unStartMatches = unStartMatches;
        this.supportTeam = supportTeam;
        this.clubNews = clubNews;
    }

    public HomeCombineEntity(){}

    @Override
    public String toString()
    {
        // toString prints the home data, team and both match lists, but leaves out clubNews.
        return "HomeCombineEntity{" +
            "entity=" + entity +
            ", supportTeam=" + supportTeam +
            ", endMatches=" + endMatches +
            ", unStartMatches=" + unStartMatches +
            '}';
    }
}
