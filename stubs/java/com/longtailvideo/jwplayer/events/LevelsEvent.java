// Stand-in for the JW Player library (not served here): only the members this app calls.
package com.longtailvideo.jwplayer.events;

public class LevelsEvent {
}
