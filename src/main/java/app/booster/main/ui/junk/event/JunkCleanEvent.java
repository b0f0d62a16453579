package app.booster.main.ui.junk.event;

/**
 * Posted on the junk bus when the user starts a clean.
 */
public class JunkCleanEvent {
}
