// Stand-in for the Transferee image viewer's pie progress indicator (com.hitomi), which no registry
// serves. Written from the app's calls only: the app only creates one and hands it to the config.
// This stand-in's viewer shows the config's placeholder image while a picture loads instead.
package com.hitomi.tilibrary.style.progress;

public class ProgressPieIndicator {
}
