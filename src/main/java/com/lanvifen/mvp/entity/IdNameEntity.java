/*
 * A channel or tag, Serializable for Bundles, with equality and hashing by id alone.
 */
package com.lanvifen.mvp.entity;

import java.io.Serializable;

/**
 * <p>文件描述：频道、标签<p>
 */
public class IdNameEntity implements Serializable {
    private String id;
    private String name;
    private String type;
    private String url;
    private String cannot_delete;

    public IdNameEntity() {
    }

    /**
     * Sets only id and name; type, url and cannot_delete stay null.
     */
    public IdNameEntity(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getCannot_delete() {
        return cannot_delete;
    }

    /**
     * Same id means equal whatever the other fields hold, so list lookups and removal match on id;
     * null ids are equal to each other.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IdNameEntity)) {
            return false;
        }
        IdNameEntity other = (IdNameEntity) o;
        return id == null ? other.id == null : id.equals(other.id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
