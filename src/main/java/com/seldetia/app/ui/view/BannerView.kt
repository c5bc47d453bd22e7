/*
 * Shows a horizontally paged banner. A BannerPager fills this RelativeLayout, and setPages turns a
 * data list into one prebuilt View per item through the item factory. Those views go to an inner
 * PagerAdapter, which only attaches and detaches the same View objects. The view listens to its
 * own pager's page events and passes each one first to the optional external listener, then to the
 * optional indicator. setItemFactory must be called before setPages, and a click listener only
 * reaches pages instantiated after it is set.
 */
package com.seldetia.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.to.aboomy.banner.Indicator
import banner.BannerItemFactory
import banner.BannerPager
import banner.OnBannerClickListener

/**
 * 轮播组件
 */
class BannerView : RelativeLayout, ViewPager.OnPageChangeListener {

    // ViewPager 实际上是包裹的本项目封装的 BannerPager
    var viewPager: BannerPager? = null
        /**
         * Only this class assigns the pager, once in initViewPager; outside code can read it to
         * drive paging.
         */
        private set

    private var indicator: Indicator? = null

    // 页面适配器
    private var pagerAdapter: PageAdapter? = null

    // 页面视图工厂
    private var itemFactory: BannerItemFactory? = null

    // 自定义的页面切换监听器
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    // 自定义的页面点击监听器
    private var pageClickListener: OnBannerClickListener? = null

    // 保存轮播页所有视图的数组
    private val views: MutableList<View> = mutableListOf()

    /**
     * There is no context-only constructor, so the view is created with attributes, typically from
     * XML; both paths create and attach the pager right away.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViewPager(context)
    }


    /**
     * 预生成所有页面视图，注意此处的 data 可能为空
     */
    private fun populateViews(data: List<*>?) {
        this.views.clear()
        // A null or empty list, or no factory, leaves views empty, so the adapter reports zero
        // pages and the banner shows nothing.
        if (data == null || data.size == 0 || itemFactory == null) return

        for ((index, model) in data.withIndex()) {
            // Each view is created once per setPages call from its index and item; a list of 3
            // items yields views for indices 0, 1 and 2.
            val view = itemFactory!!.createView(context, index, model)
            this.views.add(view)
        }
    }

    /**
     * 初始化基础的 ViewPager 组件
     */
    private fun initViewPager(context: Context) {
        viewPager = BannerPager(context)

        // 设置大小布局
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        viewPager!!.layoutParams = params
        // 设置这个可以让viewpager父布局的padding部分能够显示前后pager，而不会被viewpager的范围遮挡住
        viewPager!!.clipChildren = false

        // 把页面变化监听直接指向自己
        viewPager!!.addOnPageChangeListener(this)

        // 加入容器中
        this.addView(viewPager)

    }

    /**
     * 更新分页显示
     */
    private fun updatePager(currentIndex: Int?) {
        // The adapter is created lazily and reused across setPages calls. Assigning it to the
        // pager again makes ViewPager discard its current pages and ask getCount and
        // instantiateItem again, which is how the new views get shown.
        if (pagerAdapter == null) {
            pagerAdapter = PageAdapter()
        }
        viewPager!!.adapter = pagerAdapter

        // 更新当前分页的指示器
        if (indicator != null) {
            // The argument is the page count from setPages, with a null list mapped to 0.
            indicator!!.initIndicatorCount(currentIndex ?: 0)
        }
    }

    // 设置页面视图工厂
    fun setItemFactory(factory: BannerItemFactory?): BannerView {
        this.itemFactory = factory
        return this
    }

    // 设置指示器
    fun setIndicator(bannerIndicator: Indicator?, added: Boolean): BannerView {
        // The previous indicator's view is removed first, so swapping indicators never leaves two
        // attached.
        if (indicator != null) {
            this.removeView(indicator!!.view)
        }
        this.indicator = bannerIndicator
        if (bannerIndicator != null) {
            // With added false the indicator still receives page events, but the caller must place
            // its view elsewhere.
            if (added) {
                this.addView(bannerIndicator.view, bannerIndicator.params)
            }
        }
        return this
    }

    // 告知外部应用自定义的页面被切换监听器
    fun setPageChangeListener(listener: ViewPager.OnPageChangeListener?): BannerView {
        this.pageChangeListener = listener
        return this
    }


    /**
     * 实现页面切换监听，每次页面切换都把内部页面切换监听处理一次
     * */
    // 监听页面状态
    override fun onPageScrollStateChanged(state: Int) {
        // The order is fixed: the external listener sees each event before the indicator, and
        // either one may be null.
        pageChangeListener?.onPageScrollStateChanged(state)
        indicator?.onPageScrollStateChanged(state)
    }

    // 监听页面滑动
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        pageChangeListener?.onPageScrolled(position, positionOffset, positionOffsetPixels)
        indicator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    // 监听页面切换
    override fun onPageSelected(position: Int) {
        pageChangeListener?.onPageSelected(position)
        indicator?.onPageSelected(position)
    }

    // 设置页面点击监听
    fun setOnPageClickListener(listener: OnBannerClickListener?) {
        pageClickListener = listener
    }


    // 更新轮播组件数据源
    fun setPages(data: List<*>?) {
        // 预生成所有轮播子视图
        this.populateViews(data)
        // 更新UI显示
        this.updatePager(data?.size)
    }



    // ViewPager 页面适配器
   private inner class PageAdapter : PagerAdapter() {

        /**
         * Keeps the default PagerAdapter answer, which treats every page as unchanged, so data
         * changes are shown by resetting the adapter in updatePager.
         */
        override fun getItemPosition(`object`: Any): Int {
            return super.getItemPosition(`object`)
        }


        // 移除一个页面, 当前页面，当页面显示时是1，滑到2时 1的位置被销毁
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Only detaches the view; it stays in views and instantiateItem adds it back when the
            // page returns.
            container.removeView(`object` as View)

        }

        // 页面数
        override fun getCount(): Int {
            return views.size
        }

        // 加载页面
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = views[position]

            if (pageClickListener != null) {
                // The listener is captured when the page is attached, so one set later only
                // applies to pages instantiated afterwards; position is the page index in views.
                view!!.setOnClickListener { v -> pageClickListener?.onBannerClick(v, position) }
            }
            // 添加当前的页面
            container.addView(view)
            return view
        }


        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // Works because instantiateItem returns the page View itself as its key.
            return view === `object`
        }
    }


}
