/*
 * Shows the size choices as a radio group, ticks the one matching the stored size, and saves a new
 * choice as soon as it is made, taking each button's value from its tag.
 */
package com.brarito.free.odiyadictionary;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Lets the user choose the text size of the word lists. The choice is stored as "14", "18" or
 * "22" under "TextSize", and the lists read it the next time they open.
 */
public class SettingsActivity extends AppCompatActivity {

    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);

        prefs = getSharedPreferences("HistoryPreference", Context.MODE_PRIVATE);
        RadioGroup group = findViewById(R.id.radioGroupTextSize);
        // Each radio button's tag holds the size it stands for.
        RadioButton current = group.findViewWithTag(prefs.getString("TextSize", "18"));
        // A stored size that matches no tag, such as "20", leaves every button unticked.
        if (current != null)
            current.setChecked(true);

        // Attached after the initial tick, so restoring the stored choice does not save it again.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String size = (String) group.findViewById(checkedId).getTag();
                // commit writes before returning, so a list opened next reads the new size.
                prefs.edit().putString("TextSize", size).commit();
            }
        });
    }
}
