/*
 * Stand-in for Play services' GoogleApiClient, which no package registry serves here. It is the
 * Play Games "server" of this build: what the game sends through Games.Leaderboards and
 * Games.Achievements is kept in it, per leaderboard and achievement id, where a run can read it.
 */
package com.google.android.gms.common.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GoogleApiClient {

    /** Every score submitted, in order, per leaderboard id. */
    public final Map<String, List<Long>> scores = new HashMap<>();
    /** The ids of the achievements unlocked. */
    public final Set<String> unlocked = new HashSet<>();
    /** The steps added up per incremental achievement id. */
    public final Map<String, Integer> increments = new HashMap<>();
}
