/*
 * Serializable link between a user and a followed team; teamLogo is read through
 * NullIfEmptyStrAdapter instead of Gson's plain string handling.
 */
package com.cymevio.pl.lib_core.entity.user;

import com.google.gson.annotations.JsonAdapter;
import com.cymevio.pl.lib_core.utils.NullIfEmptyStrAdapter;

import java.io.Serializable;

public class FocusTeam implements Serializable {

    public String userId;
    public String teamId;
    public String teamName;
    @JsonAdapter(NullIfEmptyStrAdapter.class)
    public String teamLogo;
}
