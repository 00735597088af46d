package com.misalin.ieltspreparation.vocabulary;

import android.content.Context;

import java.util.ArrayList;

/**
 * Lists the practice tests by name, which the tests hold in definition.
 */
public class IeltsPAdapter extends ContentAdapter {

    public IeltsPAdapter(Context context, ArrayList<ModelClass> list) {
        super(context, list, R.layout.title_layout);
    }

    @Override
    protected String getText(ModelClass item) {
        return item.getDefinition();
    }
}
