/*
 * One page of notes, with hasMore and a context string for the next request.
 */
package com.seldetia.app.data.entity.live;

import java.util.List;

public class NotesResultEntity {

    public boolean hasMore;

    public String context;

    public List<NoteEntity> list;

}
