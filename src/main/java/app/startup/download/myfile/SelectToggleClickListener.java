/*
 * Flips the given view's selected state on each click. DeleteSelectedClickListener reads that
 * state to decide whether deletion also removes files.
 */
package app.startup.download.myfile;

import android.view.View;

import com.twitter.downloader.activity.ins.myfile.MyFileListFragment;

public class SelectToggleClickListener implements View.OnClickListener {

    public final View view;

    public SelectToggleClickListener(MyFileListFragment fragment, View view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.setSelected(!view.isSelected());
    }
}
