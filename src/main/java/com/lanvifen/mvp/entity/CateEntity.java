/*
 * A filter category identified by id, Serializable so it can travel in Bundles; equality and
 * hashing look at id alone.
 */
package com.lanvifen.mvp.entity;

import java.io.Serializable;

/**
 * <p>文件描述：筛选分类<p>
 */
public class CateEntity implements Serializable {
    private String id;
    private String name;

    public CateEntity() {
    }

    public CateEntity(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Two entries with the same id are equal even with different names, e.g. ("1","A") equals
     * ("1","B"); two null ids are equal, and hashCode gives 0 for null to match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CateEntity)) {
            return false;
        }
        CateEntity other = (CateEntity) o;
        return id == null ? other.id == null : id.equals(other.id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
