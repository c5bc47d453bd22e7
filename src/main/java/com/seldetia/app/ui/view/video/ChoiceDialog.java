/*
 * Shows a themed dialog with a list of choice options and reports the row the user tapped.
 * showChoices must run before the dialog is shown. It stores the items and the listener, builds
 * and sets the content view, binds the items through an ArrayAdapter and sets the window width. A
 * tap dismisses the dialog and then passes the row position to the listener, as an index into the
 * list given to showChoices.
 */
package com.seldetia.app.ui.view.video;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.seldetia.app.data.R;

import java.util.List;

import choice.ChoiceOption;

public class ChoiceDialog extends Dialog {
    private Context context;
    private ListView listView = null;

    private List<ChoiceOption> items;
    private ArrayAdapter<ChoiceOption> adapter = null;

    private ItemSelectListener listener;

    public ChoiceDialog(Context context) {
        super(context, R.style.Theme_M3XDialog);
        this.context = context;
    }

    public void showChoices(List<ChoiceOption> items, ItemSelectListener listener) {
        this.listener = listener;
        this.items = items;
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_chooser_layout, null);
        listView = (ListView) root.findViewById(R.id.dialog_choice_lv);
        this.setContentView(root);

        // ArrayAdapter fills each row with the item's toString(), so a ChoiceOption's label comes
        // from that method.
        adapter = new ArrayAdapter<>(context, R.layout.dialog_chooser_item, items);
        //设置适配器
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new ItemClickHandler());
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is 80% of the screen width in pixels, truncated to int. On a 1080-pixel-wide
        // screen that is 864.
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        window.setAttributes(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private class ItemClickHandler implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ChoiceDialog.this.dismiss();
            // dismiss is called before the callback, so the dialog is already closing when the
            // listener reacts to the choice.
            ChoiceDialog.this.listener.onItemSelected(position);
        }
    }

    public interface ItemSelectListener {
        void onItemSelected(int position);
    }
}
