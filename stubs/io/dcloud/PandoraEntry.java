// Stand-in for the host program (uni-app SDK): the host app's entry activity, where the script pages run.
package io.dcloud;

import android.app.Activity;

public class PandoraEntry extends Activity {
}
