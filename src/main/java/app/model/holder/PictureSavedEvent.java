/*
 * Empty type that CameraController posts on the bus after a picture file is written.
 */
package app.model.holder;

public class PictureSavedEvent {
}
