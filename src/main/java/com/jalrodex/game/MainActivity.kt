/*
 * Shows the installed apps in a RecyclerView with category buttons, a text search, a grid or list
 * toggle and a draggable floating home button. onCreate wires views, preference stores, the
 * adapter, listeners and a package broadcast receiver in a fixed order, then starts the first load
 * through AppListLoader inside lifecycleScope. applyFilters is the one path that derives
 * filteredApps from allApps, currentFilter and the search text, and it also updates the adapter,
 * the count label and the empty state. Many actions go to helper objects built with this activity
 * and an integer code, which is why several fields are public.
 */
package com.jalrodex.game

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.os.VibratorManager
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

import kotlinx.coroutines.launch

import app.ui.AppFilter
import app.ui.AppItemClickHandler
import app.ui.AppListLoader
import app.ui.HelpLongClickListener
import app.ui.HomeButtonDragListener
import app.ui.HomeButtonPositioner
import app.ui.MainClickListener
import app.ui.UiUpdateRunnable

import app.list.AppListAdapter

import app.data.AppPreferences

import app.model.AppInfo

// 主活动类
class MainActivity : AppCompatActivity() {
    
    // UI组件声明
    private lateinit var titleText: TextView
    private lateinit var authorSignature: TextView // 作者签名
    private lateinit var appCountText: TextView // 应用计数显示
    lateinit var btnAllApps: MaterialButton
    lateinit var btnUserApps: MaterialButton
    lateinit var btnSystemApps: MaterialButton
    lateinit var btnFavorites: MaterialButton
    lateinit var searchEditText: EditText
    private lateinit var clearSearchButton: ImageView
    lateinit var searchCard: View // 搜索工具栏卡片
    lateinit var appsRecyclerView: RecyclerView
    private lateinit var loadingProgressBar: View
    private lateinit var emptyStateLayout: View
    lateinit var viewModeToggle: MaterialButton
    private lateinit var searchToggle: MaterialButton // 搜索按钮
    lateinit var homeButton: MaterialCardView // 首页按钮
    
    // 服务和数据
    lateinit var hiddenAppManager: AppPreferences // 隐藏应用管理器
    lateinit var favoriteManager: AppPreferences // 收藏管理器
    lateinit var viewModeManager: AppPreferences // 视图模式管理器
    lateinit var vibrator: Vibrator
    lateinit var appListAdapter: AppListAdapter // 应用列表适配器
    
    // 数据状态
    var allApps = mutableListOf<AppInfo>() // 所有应用列表
    private var filteredApps = mutableListOf<AppInfo>() // 过滤后的应用列表
    /**
     * Starts as FAVORITES, but applyFilters overwrites it with the filter it actually applied. If
     * there are no favorites it becomes USER, and later searches then stay on USER.
     */
    @JvmField var currentFilter = AppFilter.FAVORITES // 当前过滤类型，默认为我的应用
    
    var isSearchVisible = false // 搜索卡片是否显示（布局中初始隐藏）
    private var isInitialized = false // 是否已初始化
    /**
     * Guards registration so the receiver is registered only once. onCreate registers it, and
     * onResume then sees true and skips. onPause and onDestroy reset it only after a successful
     * unregister.
     */
    private var isReceiverRegistered = false // 广播接收器注册状态
    
    // 包变化接收器，用于监听应用安装、卸载、更新广播
    private lateinit var packageReceiver: BroadcastReceiver // 包变化广播接收器
    
    /**
     * 活动创建时的初始化方法
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        
        // Order matters: every later step uses the lateinit views. initManagers must run before
        // setupRecyclerView, which reads viewModeManager.prefs. The adapter must exist before
        // loadApps or any text change reaches applyFilters.
        initViews()
        initManagers()
        setupRecyclerView()
        setupFilterButtons()
        setupListeners()
        setupHomeButtonLongPress() // 添加首页按钮点击和长按功能
        setupHomeButtonDrag() // 添加首页按钮拖拽功能
        initPackageReceiver()
        
        loadApps()
    }
    
    /**
     * 初始化所有视图控件
     */
    private fun initViews() {
        titleText = findViewById(R.id.titleText)
        authorSignature = findViewById(R.id.authorSignature) // 初始化作者签名
        appCountText = findViewById(R.id.appCountText) // 初始化应用计数显示
        val rootLayout = findViewById<View>(R.id.root) as ConstraintLayout
        btnAllApps = findViewById(R.id.btnAllApps)
        btnUserApps = findViewById(R.id.btnUserApps)
        btnSystemApps = findViewById(R.id.btnSystemApps)
        btnFavorites = findViewById(R.id.btnFavorites)
        searchEditText = findViewById(R.id.searchEditText)
        clearSearchButton = findViewById(R.id.clearSearchButton)
        searchCard = findViewById(R.id.searchCard) // 初始化搜索工具栏卡片
        appsRecyclerView = findViewById(R.id.appsRecyclerView)
        loadingProgressBar = findViewById(R.id.loadingProgressBar)
        emptyStateLayout = findViewById(R.id.emptyStateLayout)
        viewModeToggle = findViewById(R.id.viewModeToggle)
        searchToggle = findViewById(R.id.searchToggle) // 初始化搜索按钮
        
        // 布局容器卡片（当前未使用）
        val topBarCard: MaterialCardView = findViewById(R.id.topBarCard)
        val filterCard: MaterialCardView = findViewById(R.id.filterCard)
        val appsContainer: MaterialCardView = findViewById(R.id.appsContainer)
        
        // 初始化首页按钮
        homeButton = findViewById(R.id.homeButton)
    }
    
    /**
     * 初始化管理器
     */
    private fun initManagers() {
        // favoriteManager is queried by applyFilters through getFavoriteApps, and
        // viewModeManager.prefs is read in setupRecyclerView. hiddenAppManager is not read in this
        // class.
        hiddenAppManager = AppPreferences(this, 2) // 隐藏应用管理器
        favoriteManager = AppPreferences(this, 0) // 收藏应用管理器
        viewModeManager = AppPreferences(this, 1) // 视图模式管理器
        // API 31 and above get the default vibrator from VibratorManager; older releases use the
        // deprecated VIBRATOR_SERVICE lookup.
        vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }
    
    /**
     * 设置RecyclerView适配器和布局管理器
     */
    private fun setupRecyclerView() {
        appListAdapter = AppListAdapter(
            onAppClick = AppItemClickHandler(this, 0), // 点击应用启动
            onFavoriteClick = AppItemClickHandler(this, 1) // 长按切换收藏
        )
        
        // 根据保存的视图模式设置适配器
        val viewMode = (viewModeManager.prefs as SharedPreferences).getInt("current_view_mode", 1)
        if (appListAdapter.viewMode != viewMode) {
            appListAdapter.viewMode = viewMode
            appListAdapter.notifyDataSetChanged()
        }
        
        // 根据视图模式设置布局管理器
        appsRecyclerView.layoutManager = if (viewMode == 1) {
            GridLayoutManager(this, 6) // 平铺模式：6列网格
        } else {
            GridLayoutManager(this, 1) // 列表模式：1列
        }
        appsRecyclerView.adapter = appListAdapter
        
        // 设置视图模式按钮的初始图标
        val iconRes = if (viewMode == 1) {
            R.drawable.ic_view_list // 平铺模式显示列表图标
        } else {
            R.drawable.ic_view_module // 列表模式显示模块图标
        }
        viewModeToggle.setIconResource(iconRes)
    }
    
    /**
     * 设置过滤按钮
     */
    private fun setupFilterButtons() {
        // Codes 5 to 8 follow the button order ALL, USER, SYSTEM, FAVORITES. The code selects the
        // action inside MainClickListener.
        btnAllApps.setOnClickListener(MainClickListener(this, 5))
        btnUserApps.setOnClickListener(MainClickListener(this, 6))
        btnSystemApps.setOnClickListener(MainClickListener(this, 7))
        btnFavorites.setOnClickListener(MainClickListener(this, 8))
    }
    
    /**
     * 设置事件监听器
     */
    private fun setupListeners() {
        // 搜索文本变化监听
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            
            // Every keystroke reruns applyFilters with currentFilter, and a null text becomes "".
            // The favorites fallback in applyFilters can therefore also trigger while typing.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 显示或隐藏清除按钮
                clearSearchButton.visibility = if (s.isNullOrEmpty()) android.view.View.GONE else android.view.View.VISIBLE
                // 应用搜索过滤
                applyFilters(currentFilter, s?.toString() ?: "")
            }
            
            override fun afterTextChanged(s: Editable?) {}
        })
        
        // 清除搜索按钮点击
        clearSearchButton.setOnClickListener {
            // Clearing fires onTextChanged with empty text, which hides this button and reapplies
            // the filter with no query.
            searchEditText.text.clear()
        }
        
        // 视图模式切换按钮点击
        viewModeToggle.setOnClickListener(MainClickListener(this, 1))
        
        // 标题文字长按显示关于对话框
        titleText.setOnLongClickListener(HelpLongClickListener(this, 0))
        
        // 点击作者签名跳转到抖音链接
        authorSignature.setOnClickListener {
            openAuthorLink()
        }
        
        // 搜索按钮点击：显示或隐藏搜索卡片
        searchToggle.setOnClickListener(MainClickListener(this, 2))
    }
    
    /**
     * 设置包变化接收器，用于监听应用安装、卸载、更新广播
     */
    private fun initPackageReceiver() {
        packageReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Each package action reloads the full list and then shows the toast naming the
                // change on the UI thread.
                when (intent?.action) {
                    Intent.ACTION_PACKAGE_ADDED -> {
                        // 应用已安装
                        loadApps()
                        runOnUiThread(UiUpdateRunnable(this@MainActivity, 3))
                    }
                    Intent.ACTION_PACKAGE_REMOVED -> {
                        // 应用已卸载
                        loadApps()
                        runOnUiThread(UiUpdateRunnable(this@MainActivity, 4))
                    }
                    Intent.ACTION_PACKAGE_REPLACED -> {
                        // 应用已更新
                        loadApps()
                        runOnUiThread(UiUpdateRunnable(this@MainActivity, 5))
                    }
                }
            }
        }
        registerPackageReceiver()
    }
    
    /**
     * 注册包变化接收器到系统
     */
    private fun registerPackageReceiver() {
        // The data scheme "package" is required, because package broadcasts carry a package: URI.
        // Without it the filter would match none of the three actions.
        if (!isReceiverRegistered) {
            val filter = IntentFilter().apply {
                addAction(Intent.ACTION_PACKAGE_ADDED)    // 应用安装广播
                addAction(Intent.ACTION_PACKAGE_REMOVED)  // 应用卸载广播
                addAction(Intent.ACTION_PACKAGE_REPLACED) // 应用更新广播
                addDataScheme("package") // 包广播的数据方案
            }
            registerReceiver(packageReceiver, filter)
            isReceiverRegistered = true
        }
    }
    
    /**
     * 应用生命周期：活动销毁时调用
     */
    override fun onDestroy() {
        super.onDestroy()
        // 取消注册广播接收器
        if (isReceiverRegistered) {
            // unregisterReceiver throws if the receiver is not registered. The catch swallows that
            // and leaves the flag unchanged. onPause normally unregisters first, so here the flag
            // is usually already false.
            try {
                unregisterReceiver(packageReceiver)
                isReceiverRegistered = false
            } catch (e: Exception) {
                // 防止尝试取消注册未注册的接收器
            }
        }
    }
    
    /**
     * 应用生命周期：暂停时调用
     */
    override fun onPause() {
        super.onPause()
        // 取消注册广播接收器
        if (isReceiverRegistered) {
            try {
                unregisterReceiver(packageReceiver)
                isReceiverRegistered = false
            } catch (e: Exception) {
                // 防止尝试取消注册未注册的接收器
            }
        }
    }
    
    /**
     * 应用生命周期：恢复时调用
     */
    override fun onResume() {
        // The receiver is only live between onResume and onPause, so installs made while paused
        // raise no broadcast. The reload below is what catches up on them.
        super.onResume()
        // 重新注册广播接收器
        registerPackageReceiver()
        // 刷新应用列表（防止从其他地方返回时列表过期）
        if (allApps.isNotEmpty()) {
            loadApps()
        }
    }
    
    /**
     * 应用过滤和搜索（带查询参数）
     */
    fun applyFilters(filter: AppFilter, query: String = "") {
        var appliedFilter = filter
        
        // 如果当前应用"我的应用"且为空，自动切换到三方应用
        if (filter == AppFilter.FAVORITES &&
            allApps.filter { favoriteManager.getFavoriteApps().contains(it.packageName) }.isEmpty()) {
            appliedFilter = AppFilter.USER
        }
        
        currentFilter = appliedFilter
        
        val filtered = when (appliedFilter) {
            // ALL returns allApps itself, but the toMutableList below always builds a new list, so
            // filteredApps never aliases allApps.
            AppFilter.ALL -> allApps
            AppFilter.USER -> allApps.filter { !it.isSystemApp } // 只显示用户应用
            AppFilter.SYSTEM -> allApps.filter { it.isSystemApp } // 只显示系统应用
            AppFilter.FAVORITES -> allApps.filter { favoriteManager.getFavoriteApps().contains(it.packageName) } // 显示收藏的应用
        }
        
        // 根据搜索查询过滤应用
        filteredApps = if (query.isBlank()) {
            filtered.toMutableList()
        } else {
            // Matching is case-sensitive and checks appName only. Example: "cam" does not match
            // "Camera". The query is not trimmed, although an all-space query counts as blank and
            // shows everything.
            filtered.filter { app -> 
                app.appName.contains(query)
            }.toMutableList()
        }
        
        appListAdapter.submitList(filteredApps)
        runOnUiThread(UiUpdateRunnable(this, 1))
        
        // 更新应用计数显示
        val count = filteredApps.size
        val filterName = when (appliedFilter) {
            AppFilter.ALL -> "全部应用"
            AppFilter.USER -> "三方应用"
            AppFilter.SYSTEM -> "系统应用"
            AppFilter.FAVORITES -> "我的应用"
        }
        // The label reflects the applied filter, not the requested one. Example: requesting
        // FAVORITES with no favorites yields "三方应用 (n)".
        appCountText.text = "$filterName ($count)"
        
        // 如果切换了过滤器，更新按钮显示
        if (appliedFilter != filter) {
            // This runs only when the favorites fallback changed the filter. Posting queues the
            // button refresh after the current pass.
            btnUserApps.post(UiUpdateRunnable(this, 0))
        }
        
        // 显示空状态提示
        if (filteredApps.isEmpty()) {
            emptyStateLayout.visibility = android.view.View.VISIBLE
            appsRecyclerView.visibility = android.view.View.GONE
        } else {
            emptyStateLayout.visibility = android.view.View.GONE
            appsRecyclerView.visibility = android.view.View.VISIBLE
        }
    }
    
    /**
     * The loading indicator hides the list until the loader hands back; it replaces allApps and
     * reapplies the current filter with an empty query.
     */
    private fun loadApps() {
        // Hides the list and shows the progress indicator before the loader starts.
        showLoading(true)
        
        // Each call launches a separate coroutine, so a resume and a package broadcast can start
        // overlapping loads. lifecycleScope cancels them when the activity is destroyed.
        lifecycleScope.launch {
            AppListLoader(this@MainActivity).load()
        }
    }
    
    /**
     * 设置首页按钮点击和长按功能
     */
    private fun setupHomeButtonLongPress() {
        // 点击返回首页
        homeButton.setOnClickListener(MainClickListener(this, 4))
        
        // 长按显示操作说明
        homeButton.setOnLongClickListener(HelpLongClickListener(this, 1))
    }
    
    /**
     * 设置首页按钮拖拽功能
     */
    private fun setupHomeButtonDrag() {
        // The same SharedPreferences object is handed to HomeButtonDragListener below, so both
        // share the file that holds home_button_x and home_button_y.
        val prefs = getSharedPreferences("home_button_prefs", MODE_PRIVATE)
        
        // 恢复上次保存的位置
        val savedX = prefs.getFloat("home_button_x", -1f)
        val savedY = prefs.getFloat("home_button_y", -1f)
        
        // 使用post确保布局已完成
        // 未保存时（-1）放在右侧中间
        homeButton.post(HomeButtonPositioner(savedX, savedY, this))
        
        // 拖动移位，单击返回首页，双击恢复默认位置，长按显示说明
        homeButton.setOnTouchListener(HomeButtonDragListener(prefs, this))
    }
    
    /**
     * 打开作者链接（抖音）
     */
    fun openAuthorLink() {
        try {
            // If no activity can handle ACTION_VIEW for the URI, startActivity throws. The catch
            // turns that into a short toast with the exception message.
            val intent = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://profile.example/author"))
            startActivity(intent)
        } catch (e: Exception) {
            // 如果无法打开链接，显示提示
            Toast.makeText(this, "打开链接失败: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }
    
    /**
     * 显示或隐藏加载进度，同时切换列表可见性
     */
    fun showLoading(show: Boolean) {
        // showLoading(false) makes the list visible even when it is empty, so applyFilters must
        // run afterwards for the empty-state layout to show.
        loadingProgressBar.visibility = if (show) View.VISIBLE else View.GONE
        appsRecyclerView.visibility = if (!show) View.VISIBLE else View.GONE
    }
    
    companion object {
        /**
         * 按类别过滤，与过滤按钮相同
         */
        fun applyCategory(activity: MainActivity, filter: AppFilter) {
            // Uses the default empty query, so any text already in the search box is ignored until
            // the next keystroke. The favorites fallback to USER still applies.
            activity.applyFilters(filter)
        }
    }
}
