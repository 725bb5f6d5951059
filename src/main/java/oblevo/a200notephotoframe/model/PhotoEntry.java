/*
 * A photo frame that the app offers. AppUtils keeps the frames in its shared frameList and
 * selectedFrames; nothing yet reads a member of one.
 */
package oblevo.a200notephotoframe.model;

public class PhotoEntry {
}
