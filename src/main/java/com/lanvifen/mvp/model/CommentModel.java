/*
 * Declares a paged comment fetch and a submit; both identify the target by type and nid.
 */
package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import rx.Subscription;

public interface CommentModel {
    Subscription getComment(OnHttpResListener listener, String page, String pageSize, String type, String nid);

    Subscription submitComent(OnHttpResListener listener, String type, String nid, String text);
}
