/*
 * Wrapper for the list of poster templates.
 */
package com.seldetia.app.data.entity.live;

import java.util.List;

public class PosterTmplListResultEntity {

    public List<PosterTmplEntity> list;
}
