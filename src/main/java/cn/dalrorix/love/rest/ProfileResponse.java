/*
 * Extends UserResponse with a photo album, a tag list and two flags, cognizeFlag and collectFlag,
 * each exposed both as a public field and through accessors.
 */
package cn.dalrorix.love.rest;

import cn.dalrorix.love.core.Pic;
import cn.dalrorix.love.core.Tag;

import java.util.ArrayList;
import java.util.List;

public class ProfileResponse extends UserResponse {

	/**
	 * Declared as ArrayList rather than List, so callers get that concrete type directly.
	 */
	public ArrayList<Pic> album;
	public List<Tag> tags;
	/**
	 * Both flags are strings rather than booleans, so callers compare them by value and must allow
	 * for null when a flag is unset.
	 */
	public String cognizeFlag;
	public String collectFlag;

	public ProfileResponse() {
		super();
	}

	public ArrayList<Pic> getAlbum() {
		return album;
	}

	public void setAlbum(ArrayList<Pic> album) {
		this.album = album;
	}

	public List<Tag> getTags() {
		return tags;
	}

	public void setTags(List<Tag> tags) {
		this.tags = tags;
	}

	public String getCognizeFlag() {
        return cognizeFlag;
    }

	public void setCognizeFlag(String cognizeFlag) {
        this.cognizeFlag = cognizeFlag;
    }

	public String getCollectFlag() {
        return collectFlag;
    }

	public void setCollectFlag(String collectFlag) {
        this.collectFlag = collectFlag;
    }

}
