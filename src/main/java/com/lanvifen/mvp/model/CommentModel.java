package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import rx.Subscription;

public interface CommentModel {
    Subscription getComment(OnHttpResListener listener, String id, String type, String page, String pageSize);

    /**
     * Implementations must declare this exact name, submitComent, to override it.
     */
    Subscription submitComent(OnHttpResListener listener, String id, String content, String commentType);
}
