/*
 * Shows the available API lines in a vertical list and marks one as selected. initViews reads the
 * stored index from SPUtils, creates and attaches the presenter, and shows an empty
 * ApiLineAdapter. initData then asks the presenter for lines, so initViews must have run first.
 * getApiLines replaces the list, recomputes the selection from the stored URL and index, and
 * pushes both to the adapter.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.ql.lib.model.ApiLineItem;
import com.ql.shor.R;
import com.ql.shor.common.QLiveMvpActivity;
import com.ql.shor.qlive_contract.QLiveLoginContract;
import com.ql.shor.qlive_presenter.QLiveLoginPresenter;
import com.ql.shor.qlive_ui.qlive_adapter.ApiLineAdapter;

import java.util.ArrayList;

public class SettingApiLineActivity extends QLiveMvpActivity<QLiveLoginPresenter> implements
        QLiveLoginContract.View {
    @BindView(R.id.rv_line)
    RecyclerView rv_line;
    ApiLineAdapter lineAdapter;
    /**
     * Raw list that holds ApiLineItem values once getApiLines replaces it.
     */
    ArrayList apiLines=new ArrayList();
    /**
     * Index into apiLines; 0 when nothing has been stored.
     */
    int selectedLineIndex=0;
    @Override
    protected int getContentLayout() {
        return R.layout.activity_set_api_line;
    }

    @Override
    protected void initData() {
        mQLitePresenter.getApiLines();
    }

    @Override
    protected void initViews() {
        setBaseTitle("线路切换");
        mQLitePresenter = new QLiveLoginPresenter();
        mQLitePresenter.attachView(this);
        // Integer.parseInt throws NumberFormatException if the stored value is not a decimal
        // integer.
        selectedLineIndex=Integer.parseInt(SPUtils.getInstance().getString("CUR_API_LINE_INDEX","0"));
        rv_line.setLayoutManager(new LinearLayoutManager(SettingApiLineActivity.this, RecyclerView.VERTICAL,false));
        lineAdapter=new ApiLineAdapter();
        lineAdapter.setSelectId(selectedLineIndex);
        lineAdapter.submitList(apiLines);
        rv_line.setAdapter(lineAdapter);
    }

    @Override
    public void onQLiveErrorCathed(Throwable e) {
        dismissQLiveLoading();
    }
    @Override
    public void getApiLines(ArrayList<ApiLineItem> apiLineItems) {
        // A null or empty reply leaves the current list and selection as they were.
        if(apiLineItems!=null&& !apiLineItems.isEmpty()){
            apiLines=apiLineItems;
            String curApiLineUrl=SPUtils.getInstance().getString("CUR_API_LINE");
            int storedLineIndex=Integer.parseInt(SPUtils.getInstance().getString("CUR_API_LINE_INDEX","0"));
            selectedLineIndex=storedLineIndex;
            // Without a stored URL the stored index is used as is.
            if(!TextUtils.isEmpty(curApiLineUrl)){
                // An item matching both the stored index and the URL wins and ends the loop;
                // otherwise the last URL match wins. Example: URLs [a, b, c], stored URL b, stored
                // index 0: item 0 matches neither, item 1 matches the URL so the selection becomes
                // 1, item 2 matches neither, result 1. With no URL match the stored index stays.
                for(ApiLineItem item:(ArrayList<ApiLineItem>) apiLines){
                    if(item==null){
                        continue;
                    }
                    if(storedLineIndex==apiLines.indexOf(item)&&TextUtils.equals(((ApiLineItem) item).getUrl(),curApiLineUrl)){
                        selectedLineIndex= apiLines.indexOf(item);
                        break;
                    }
                    if(TextUtils.equals(((ApiLineItem) item).getUrl(),curApiLineUrl)){
                        selectedLineIndex= apiLines.indexOf(item);
                    }
                }
            }
            // The selection is set before the list is submitted, so the new rows are drawn with
            // the right highlight.
            lineAdapter.setSelectId(selectedLineIndex);
            lineAdapter.submitList(apiLines);
        }
    }
}
