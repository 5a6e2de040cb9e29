/*
 * Shows one news item passed in as the "news" Intent extra: initViews renders its title, time and
 * HTML body right away, then asks the presenter for the full item by id and fr. When getNews
 * answers, the response replaces mQLiveNews, is rendered again through initNews, and its related
 * items are appended to the related list. showWebContent wraps the HTML body in a page with a
 * viewport and image-scaling style before loading it into the WebView. Tapping a related item
 * opens this same screen for that item, but only when visitorIsLogin returns true; otherwise a
 * toast is shown.
 */
package com.ql.shor.qlive_ui.qlive_activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.ql.shor.R
import com.ql.shor.common.QLiveMvpActivity
import com.ql.shor.qlive_contract.QLiveHomeContract
import com.ql.shor.qlive_dialog.QLiveNewsCommentDialog
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse
import com.ql.shor.qlive_model.qlive_entity.QLiveNews
import com.ql.shor.qlive_model.qlive_entity.QLiveNewsComment
import com.ql.shor.qlive_presenter.QLiveHomePresenter
import com.ql.shor.qlive_ui.qlive_adapter.QLiveNewsCommentAdapter
import com.ql.shor.qlive_ui.qlive_adapter.QLiveNewsRelatedAdapter
import com.ql.shor.qlive_util.CommonUtils
import com.ql.shor.qlive_util.DateUtil
import com.ql.shor.qlive_util.MyUserInstance
import com.ql.shor.qlive_util.ToastUtils
import com.ql.shor.qlive_util.VerticalDecoration

import java.util.regex.Pattern

import kotlin.jvm.JvmField

class QLiveNewsDetailActivity : QLiveMvpActivity<QLiveHomePresenter>(),
        QLiveHomeContract.View {

    @JvmField
    @BindView(R.id.wv_content)
    var wvContent: WebView? = null

    @JvmField
    @BindView(R.id.tv_name)
    var tvName: TextView? = null

    @JvmField
    @BindView(R.id.rv_related)
    var rvRelated: RecyclerView? = null

    @JvmField
    @BindView(R.id.rv_comment)
    var rvComment: RecyclerView? = null

    @JvmField
    @BindView(R.id.tv_time)
    var tvTime: TextView? = null

    var relatedAdapter: QLiveNewsRelatedAdapter? = null
    var commentAdapter: QLiveNewsCommentAdapter? = null
    /**
     * The related adapter is given this same list, and its click handler indexes it by position,
     * so the list must match what is on screen.
     */
    var relatedArr = mutableListOf<QLiveNews>()
    var dataArr = mutableListOf<QLiveNewsComment>()
    var mQLiveNews: QLiveNews? = null

    override fun getContentLayout(): Int {
        return R.layout.activity_news_detail
    }

    override fun initViews() {
        mQLitePresenter = QLiveHomePresenter().also {
            it.attachView(this@QLiveNewsDetailActivity)
        }


        setBaseTitle("资讯详情")
        hideOtherMenu(true)
        // A missing extra yields null, so nothing is rendered and no request is sent; the related
        // list is still set up, empty.
        mQLiveNews = intent.getSerializableExtra("news") as QLiveNews?
        if (mQLiveNews != null) {
            initNews()
            // A missing id or fr is sent as an empty string.
            mQLitePresenter?.getNews(mQLiveNews?.id ?: "",mQLiveNews?.fr ?: "")
        }
        initRelated()
        // setReadinfo runs only when visitorIsLogin2 returns true; a null instance skips it.
        if (MyUserInstance.getInstance()?.visitorIsLogin2() == true) {
            MyUserInstance.getInstance()?.setReadinfo()
        }


    }

    private fun initRelated() {
        rvRelated?.layoutManager = LinearLayoutManager(this@QLiveNewsDetailActivity, RecyclerView.VERTICAL, false)
        // Adding the decoration only when none exists keeps the spacing from stacking if this
        // setup runs again.
        if (rvRelated?.getItemDecorationCount() == 0) {
            rvRelated?.addItemDecoration(VerticalDecoration(this@QLiveNewsDetailActivity, R.drawable.bg_decoration_20))

        }
        relatedAdapter = QLiveNewsRelatedAdapter().also {
            it.submitList(relatedArr)
        }
        relatedAdapter?.setOnItemClickListener { _, _, position ->
            if (MyUserInstance.getInstance()?.visitorIsLogin() == true) {
                start(this@QLiveNewsDetailActivity, relatedArr[position])
            } else {
                ToastUtils.showT(resources.getString(R.string.no_login_tip))
            }
        }
        rvRelated?.adapter = relatedAdapter
    }

    private fun initComment() {
        rvComment?.layoutManager = LinearLayoutManager(this@QLiveNewsDetailActivity, RecyclerView.VERTICAL, false)
        dataArr.add(QLiveNewsComment())
        dataArr.add(QLiveNewsComment())
        commentAdapter = QLiveNewsCommentAdapter().also {
            it.submitList(dataArr)
        }
        commentAdapter?.setOnItemClickListener { adapter, view, position ->
        }
        rvComment?.adapter = commentAdapter
    }

    private fun initNews() {
        tvName?.text = mQLiveNews?.title
        // With an empty pubdate, tvTime keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(mQLiveNews?.pubdate)) {
            // Three digits are appended to pubdate, turning a seconds value into milliseconds,
            // e.g. "1700000000" becomes "1700000000000".
            tvTime?.text = DateUtil.getStringDate(mQLiveNews?.pubdate+"000")
        }
        if (!TextUtils.isEmpty(mQLiveNews?.body)) {
            // This runs each time initNews runs, so once for the extra and again after getNews.
            CommonUtils.initH5WebView(this,wvContent)
            mQLiveNews?.body?.let { showWebContent(it, wvContent) }

        }
    }

    override fun initData() {

    }

    @OnClick(R.id.tv_comment)
    fun onClick(view: View){
       when(view.id){
           R.id.tv_comment->{
               QLiveNewsCommentDialog().show(supportFragmentManager)

           }

       }
    }

    /**
     * On failure only the loading view is dismissed; the screen keeps the data from the extra.
     */
    override fun onQLiveErrorCathed(t: Throwable?) {
        dismissQLiveLoading()
    }

    private fun showWebContent(text: String,webview: WebView?) {
        var body = ""
        if (!TextUtils.isEmpty(text)){
            // The greedy [\s\S]* spans newlines and runs from the first <body ...> to the last
            // </body>, and group() keeps both tags: "<html><head>x</head><body
            // class=a><p>y</p></body></html>" yields "<body class=a><p>y</p></body>", so the
            // source head is dropped in favour of the new one.
            var p = Pattern.compile("<body[^>]*>([\\s\\S]*)<\\/body>")
            var m = p.matcher(text)
            val found = m.find()
            Log.e(className, "matcher.find():" + found)
            body = if (found) {  //匹配<body>标签内容
                var temp = m.group()
                "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, " +
                        "user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;} " +
                        "body{word-break:break-all;}</style></head>" +
                        "$temp</html>"
            } else {  // 没有匹配出结果，采用本来的格式
                "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, " +
                        "user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;} " +
                        "body{word-break:break-all;}</style></head>" +
                        "<body>$text</body></html>"
            }
        }
        webview?.settings?.defaultTextEncodingName = "utf-8"
        // TEXT_AUTOSIZING lets the WebView scale text so it stays readable in the narrow viewport.
        webview?.settings?.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING)
        Log.e(className, "matcher.group():$body")
        // The encoding is given to the load call as well as in defaultTextEncodingName, so
        // non-ASCII text is decoded as UTF-8.
        webview?.loadDataWithBaseURL(null, body, "text/html", "utf-8", null)
    }



    /**
     * A response with null data is ignored. Related items are appended to whatever relatedArr
     * already holds.
     */
    override fun getNews(bean: QLiveBaseResponse<QLiveNews>?) {
        if (bean?.data != null) {
            mQLiveNews = bean.data
            initNews()
            bean.data?.related?.let { relatedArr.addAll(it) }
            relatedAdapter?.submitList(relatedArr)
        }
    }

    companion object {

        /**
         * The item is read back in initViews with getSerializableExtra under the same "news" key;
         * passing null opens the screen with no content and no request.
         */
        fun start(context: Context, news: QLiveNews?) {
            val intent = Intent(context, QLiveNewsDetailActivity::class.java)
            intent.putExtra("news", news)
            context.startActivity(intent)
        }
    }

}
