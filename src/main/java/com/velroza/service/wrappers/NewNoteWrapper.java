/*
 * Factory-built holder that puts a Note one level down in the request body.
 */
package com.velroza.service.wrappers;

import com.velroza.model.domain.Note;

/**
 * Request body of a new care request note: the note nested under "note".
 */
public class NewNoteWrapper {
    public Note note;

    /**
     * Sets the note exactly as given; a null note stays null.
     */
    public static NewNoteWrapper fromNote(Note note) {
        NewNoteWrapper wrapper = new NewNoteWrapper();
        wrapper.note = note;
        return wrapper;
    }
}
