/*
 * Shows the stored history for one calculator: the calcName extra picks the rows, and DataBase is
 * read once as the screen is created, so entries added later appear only when it is reopened.
 */
package com.cydario.perfectcalculator;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * History screen: lists every entry stored under the calculator named by the extra calcName.
 */
public class Memory_scientific extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memory);
        String calcName = getIntent().getStringExtra("calcName");
        ListView list = findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                new DataBase(this).getEntries(calcName)));
    }
}
