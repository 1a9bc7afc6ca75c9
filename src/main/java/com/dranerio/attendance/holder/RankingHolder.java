/*
 * A plain container for one ranking row's rank, nickname, points and phone views, with no
 * behaviour.
 */
package com.dranerio.attendance.holder;

import android.widget.TextView;

/**
 * Holds four text views. Each one stays null until an adapter assigns it.
 */
public class RankingHolder {
    public TextView rankView;
    public TextView nicknameView;
    public TextView pointsView;
    public TextView phoneView;
}
