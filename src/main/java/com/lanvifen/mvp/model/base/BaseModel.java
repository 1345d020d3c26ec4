/*
 * Declares no methods and serves as an empty common type for models.
 */
package com.lanvifen.mvp.model.base;

public interface BaseModel {
}
