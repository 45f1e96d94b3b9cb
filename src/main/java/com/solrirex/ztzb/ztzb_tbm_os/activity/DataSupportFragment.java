/*
 * Inflates a fixed layout as this fragment's view, passing false so the inflater leaves attaching
 * it to the container to the fragment system; no data is bound to it.
 */
package com.solrirex.ztzb.ztzb_tbm_os.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrirex.ztzb.ztzb_tbm_os.R;

public class DataSupportFragment extends Fragment {

    public int _projectId=0;

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_flower_area,container,false);

        return view;
    }
}
