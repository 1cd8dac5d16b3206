/*
 * The slots TitleBarController lets callers fill by position: center or right.
 */
package unnamed;

public enum TitleBarPosition {
    POSITION_CENTER, POSITION_RIGHT
}
