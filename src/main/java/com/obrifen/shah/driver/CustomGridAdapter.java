package com.obrifen.shah.driver;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

///////////////////////////////////////////////////////////////
//								 //
//	 	CustomGridAdapter 	         //
///////////////////////////////////////////////////////////////
// Purpose: THis class provides adapter for the grid view
///////////////////////////////////////////////////////////////

public class CustomGridAdapter extends BaseAdapter{
    private Context context;
    private final String[] gridValues;

    //Constructor to initialize values
    public CustomGridAdapter(Context context, String[] gridValues) {
        this.context = context;
        this.gridValues = gridValues;
    }

    @Override
    public int getCount() {
        return gridValues.length;
    }

    @Override
    public Object getItem(int position) {
        // Items have no object or stable id here: getItem always returns null and getItemId always
        // returns 0, so callers must work from the position alone.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    // Number of times getView method call depends upon gridValues.length
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.i("cg", "1");
        // LayoutInflator to call external grid_view_android_example.xml file
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Log.i("cg", "2");
        View gridView;
        Log.i("cg", "3");
        // A new view is inflated only when there is none to reuse; the icon is set for this
        // position either way.
        if (convertView == null) {

            Log.i("cg", "4");
            gridView = new View(context);
            Log.i("cg", "4-1");

            // get grid_view_android_example.xml file elements and set values
            gridView = inflater.inflate(R.layout.grid_view_android_example, null);
            Log.i("cg", "4-2");
            Log.i("cg", "4-3");
        } else {
            Log.i("cg", "5");
            gridView = (View) convertView;
        }
        try{
            Log.i("cg", "4-4");
            ImageView imageView = (ImageView)gridView.findViewById(R.id.grid_item_image);
            Log.i("cg", "4-5");
            // Labels are matched with exact, case-sensitive equals; any other text gets the
            // default icon below.
            String arrLabel = gridValues[position];
            Log.i("cg", "4-6");
            // Set images in imageView depending upon the label value
            if (arrLabel.equals("Windows")){
                Log.i("cg", "4-7");
                imageView.setImageResource(R.drawable.icon_data_stats);
            }
            else if (arrLabel.equals("iOS")){
                Log.i("cg", "4-8");
                imageView.setImageResource(R.drawable.icon_data_sync);
            }
            else if(arrLabel.equals("Blackberry")){
                Log.i("cg", "4-9");
                imageView.setImageResource(R.drawable.icon_erase);
            }
            else
            {
                // Fallback for every label not matched above.
                Log.i("cg", "4-10");
                imageView.setImageResource(R.drawable.icon_scan_farecard);
            }

        }catch(Exception ex){
            // A null label or a layout without grid_item_image ends up here. The error is only
            // logged, and the view is still returned without an icon set here.
            Log.i("cg-catche", "4-10"+ ex.getMessage());
        }
        return gridView;
    }
}
