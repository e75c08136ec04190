// Stand-in for the Meishe streaming SDK timeline (the edited clip sequence that playback reports on).
package com.meicam.sdk;

public class NvsTimeline {
}
