/*
 * Shows a one-choice list in one of two modes, picked by the status intent extra: the default
 * search engine or the app language. initView sets status and the title, and in engine mode it
 * also loads the saved engine index. It then builds OptionAdapter, whose constructor reads the
 * outer status and, in language mode, sets selectedIndex itself. The activity and adapter share
 * status and selectedIndex, because getView marks the row at selectedIndex. A tap in engine mode
 * saves the position and redraws the marker, while a tap on a different language opens a restart
 * dialog.
 */
package com.twitter.downloader.activity.settings;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.core.util.ResourceHelper;

import app.preferences.AppPreferences;
import app.ui.listeners.DismissDialogListener;
import app.ui.listeners.LanguageSelectListener;

import butterknife.Bind;

import com.twitter.downloader.base.BaseActivity;
import com.twitter.downloader.bean.EventInfo;
import com.twitter.downloader.bean.LanguageItem;
import com.twitter.downloader.utils.ChangeLanguageUtil;
import com.twitter.downloader.widget.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import twittervideodownloader.twittervideosaver.twimate.savetwittergif.R;

public class SelectListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.e7)
    public ImageView iv_back;

    @Bind(R.id.kg)
    public TextView tv_title;

    @Bind(R.id.fy)
    public ListView lv_select;

    // 1 -> choose search engine
    // 2 -> choose language
    public int status = 1;

    /**
     * Row that gets the marker. Engine mode reads and writes the saved engine index here, and
     * language mode gets 0 or 1 from the adapter constructor.
     */
    public int selectedIndex;

    public OptionAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.b5;
    }

    @Override
    public void onEvent(EventInfo eventInfo) {

    }

    @Override
    public void initView(View view) {
        // A missing extra falls back to 1; SettingsActivity passes 2 to open language mode.
        status = getIntent().getIntExtra("status", 1);

        // 加载标题栏
        if (status == 1) {
            tv_title.setText(R.string.settings_item_default_search_engine);
            selectedIndex = AppPreferences.getSearchEngine();
        } else if (status == 2) {
            tv_title.setText(R.string.settings_language);
        }
        // Must come after status is set, because the constructor reads status to choose which list
        // to build.
        adapter = new OptionAdapter(this, status);
        lv_select.setAdapter(adapter);
        lv_select.setOnItemClickListener(this);

        // 返回按钮点击事件
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Mode 1 moves the marker to the tapped row and stores it as the default engine.
        if (status == 1) {
            this.selectedIndex = position;
            AppPreferences.setSearchEngine(position);
        } else if (status == 2) {
            // The row position indexes items directly, so row 0 is the device language label.
            // Tapping the row that matches the current language opens nothing.
            String language = adapter.items[position];
            String currentLanguage = AppPreferences.getLanguageName();
            if (!TextUtils.equals(language, currentLanguage)) {
                // The marker is not moved here; the chosen name is handed to
                // LanguageSelectListener for the restart button.
                new CustomDialog.Builder(this)
                        .setTitle(R.string.settings_language_restart_effect)
                        .setPositiveButton(R.string.settings_language_restart,
                                new LanguageSelectListener(this, language))
                        .setNegativeButton(R.string.base_cancel,
                                new DismissDialogListener(this))
                        .create().show();
            }
        }
        // Redraws every row so that getView moves the engine marker to the new selectedIndex.
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    public class OptionAdapter extends BaseAdapter {

        public final LayoutInflater inflater;
        public String[] items;

        public OptionAdapter(Context context, int code) {
            // Language mode builds its list here when both the passed code and the outer status
            // select it; search engine mode shows the engine names of the resources.
            if (code != 1 && status == 2) {
                // 设置语言
                String deviceLanguageLabel = ResourceHelper.getString(R.string.settings_language_device_language);
                String currentLanguage = AppPreferences.getLanguageName();
                List<LanguageItem> languages = ChangeLanguageUtil.getSupportLanguages();
                List<String> names = new ArrayList<>();
                names.add(deviceLanguageLabel);
                selectedIndex = 0;
                // Example: if the current language is the device label, the list is the label
                // followed by the supported names, and the index is 0. If it is a named language,
                // that name goes to row 1 and becomes the selected row.
                if (!TextUtils.equals(deviceLanguageLabel, currentLanguage)) {
                    names.add(currentLanguage);
                    selectedIndex = 1;
                }
                for (int i = 0; i < languages.size(); i++) {
                    // Skips the current language so that it appears only once, right after the
                    // label.
                    if (!currentLanguage.equals(languages.get(i).name)) {
                        names.add(languages.get(i).name);
                    }
                }
                items = names.toArray(new String[names.size()]);
            } else if (code == 1) {
                // The array order defines the engine index, so a row's position is the number that
                // setSearchEngine saves.
                items = ResourceHelper.getResources().getStringArray(R.array.search_engines);
            }
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused, so no visibility
            // left over from another row can carry in.
            View view = inflater.inflate(R.layout.ad, parent, false);
            ImageView iv_item_select = view.findViewById(R.id.et);
            TextView tv_option = view.findViewById(R.id.k7);
            ImageView iv_language_select = view.findViewById(R.id.e9);
            ImageView iv_item_selected = view.findViewById(R.id.eq);

            tv_option.setText(items[position]);
            if (status == 1) {
                iv_item_select.setVisibility(View.VISIBLE);

                // 搜索引擎选项：仅选中项显示标记
                if (position == selectedIndex) {
                    iv_item_selected.setVisibility(View.VISIBLE);
                } else {
                    iv_item_selected.setVisibility(View.GONE);
                }
            } else if (status == 2) {
                iv_language_select.setVisibility(View.VISIBLE);
                // Only the row at selectedIndex is put in the selected state.
                iv_language_select.setSelected(position == selectedIndex);
            }
            return view;
        }
    }

}
