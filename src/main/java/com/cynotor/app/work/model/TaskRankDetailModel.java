/*
 * Holds one user's row in a task ranking: avatar, id, nickname, play completion, play time and
 * position, all as strings. It also has an int type that can be set only through the one-argument
 * constructor. The class is Serializable with a fixed serialVersionUID. TaskRankDetailInfo keeps
 * these rows in its on_rank and un_rank lists.
 */
package com.cynotor.app.work.model;

import java.io.Serializable;

public class TaskRankDetailModel implements Serializable{

	private static final long serialVersionUID = 8514347544069454299L;
	
	/**
	 * avatar : 用户头像地址
    id : 用户id
    nickname : 用户昵称
    play_completion : 播放完成百分比
    play_time : 播放时间
    position : 职称信息
	 */

    private String avatar;
    private String id;
    private String nickname;
    private String play_completion;
    private String play_time;
    private String position;
    
    /**
     * Stays 0 for objects made by the no-argument constructor. There is no setter, so only the int
     * constructor can give another value.
     */
    private int type = 0;
    
    public TaskRankDetailModel() {
    }
    
	/**
	 * Entries built here carry only type; every string field stays null until set.
	 */
	public TaskRankDetailModel(int type) {
		this.type = type;
	}


	public String getAvatar() {
        return avatar;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPlay_completion() {
        return play_completion;
    }

    public String getPlay_time() {
        return play_time;
    }

    public String getPosition() {
        return position;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPlay_completion(String play_completion) {
        this.play_completion = play_completion;
    }

    public void setPlay_time(String play_time) {
        this.play_time = play_time;
    }

    public void setPosition(String position) {
        this.position = position;
    }

	/**
	 * Read-only access to the value fixed at construction.
	 */
	public int getType() {
		return type;
	}
}
