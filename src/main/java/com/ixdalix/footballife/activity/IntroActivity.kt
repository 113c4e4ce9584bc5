/*
 * Shows the app's intro pages, unless launch extras or a saved team send the user elsewhere. A
 * "news" notification, or an "event" notification that carries an id, starts the matching details
 * screen in a cleared task and finishes. With no redirect, the intro layout is inflated. A saved
 * Team goes straight to MainActivity. Otherwise default league and tournament ids are stored, the
 * pager is built, and a bundled config asset is imported once. The pager's currentItem drives the
 * next button, the back handling and the progress indicator, and leaving the last page opens
 * TeamSelectionActivity.
 */
package com.ixdalix.footballife.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.viewpager2.widget.ViewPager2
import com.ixdalix.footballife.R
import com.ixdalix.footballife.databinding.ActivityIntroBinding
import com.ixdalix.footballife.dto.app.ConfigResponse
import com.ixdalix.footballife.dto.app.Team
import com.ixdalix.footballife.util.DeviceUtils
import com.ixdalix.footballife.util.GsonUtil
import com.ixdalix.footballife.util.Prefs
import com.ixdalix.footballife.util.PrefsKey
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class IntroActivity : BaseActivity() {

  private val TAG = "IntroActivity"

  private lateinit var binding: ActivityIntroBinding

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Extras exist only when the launch intent carries them; a missing "type" becomes an empty
    // string, falls to the else branch and yields no redirect.
    intent.extras?.let {
      val type = it.getString("type") ?: ""
      val intent = when (type) {
        "news" -> {
          Intent(applicationContext, NewsDetailsActivity::class.java).apply {
            // The incoming bundle itself gets the flag before being copied, so the news screen
            // receives every original extra plus is_notification.
            it.putBoolean("is_notification", true)
            putExtras(it)
          }
        }
        "event" -> {
          if (it.containsKey("ssEventId")) {
            // A String id is parsed with toLong; otherwise the Long stored under the key is read,
            // and Bundle.getLong gives 0 when the stored value is not a Long.
            val eventId = it.getString("ssEventId")?.toLong() ?: it.getLong("ssEventId")
            // Unlike news, only the id, the notification flag and the optional page and custom id
            // are forwarded.
            val mBundle = Bundle()
            mBundle.putLong("ssEventId", eventId)
            mBundle.putBoolean("isNotification", true)
            // Event Detail Activity 정보 추가
            it.getString("page")?.let { page ->
              mBundle.putString("page", page)
            }
            it.getString("ssEventCustomId")?.let { customId ->
              mBundle.putString("ssEventCustomId", customId)
            }

            Intent(applicationContext, EventDetailsActivity::class.java).apply {
              putExtras(mBundle)
            }
          } else {
            // An event without an id produces no redirect, so the normal intro flow runs.
            null
          }
        }
        else -> {
          null
        }
      }

      // The return skips the rest of onCreate, so binding is never inflated on this path.
      intent?.let { notiIntent ->
        notiIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(notiIntent)
        finish()
        return
      }
    }

    binding = ActivityIntroBinding.inflate(layoutInflater)
    val view = binding.root
    setContentView(view)

    // The team is stored as JSON; with no stored string, savedTeam stays null and the intro is
    // shown.
    val savedTeamJsonString = Prefs.getString(applicationContext, PrefsKey.SelectedTeam)
    val savedTeam = savedTeamJsonString?.let { it1 ->
      GsonUtil.get().fromJson(it1, Team::class.java)
    }

    if (savedTeam != null) {
      // 팀 설정이 되어 있을 경우 메인으로 이동
      val mainIntent = Intent(applicationContext, MainActivity::class.java)
      // Clearing the task keeps the back button from returning to the intro.
      mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
      startActivity(mainIntent)
      finish()
    } else {
      // Only until a team is chosen, so a returning user's league choices are not undone.
      saveUserSelectedLeagueIds()

      // 팀지정이 안되어 있을 경우만 컨피그 데이터 조회.
      configViewModel.configList.observe(this) { configList ->
        configList?.let {
          it.data
        } ?: run {

        }
      }

      // The pages are set up before the config import starts, so the user can browse while the
      // asset loads on an IO thread.
      initialize()

      checkLocalConfigFile()
    }
  }

  /**
   * 선택팀 지정시 디폴트 선택 리그/대회 저장.
   */
  private fun saveUserSelectedLeagueIds() {
    // 리그
    listOf(98, 17, 8, 23, 35).forEach {
      // Eleven league ids are added one at a time through Prefs across the three groups.
      Prefs.addUserSelectedLeagueIdStr(applicationContext, it)
    }

    listOf(34, 37, 238, 38).forEach {
      Prefs.addUserSelectedLeagueIdStr(applicationContext, it)
    }

    Prefs.addUserSelectedLeagueIdStr(applicationContext, 709)
    Prefs.addUserSelectedLeagueIdStr(applicationContext, 955)

    // 대회
    listOf(96, 7, 679, 17015, 16).forEach {
      // Seven tournament ids are added in total, five here and two below.
      Prefs.addUserSelectedTournamentIdStr(applicationContext, it)
    }

      Prefs.addUserSelectedTournamentIdStr(applicationContext, 10783)
      Prefs.addUserSelectedTournamentIdStr(applicationContext, 1)
  }

  /** IntroFragment 관리 */
  private fun initialize() {
    val items = arrayListOf<IntroDto>()

    // An Azerbaijan device gets an extra first page and a different third image, so there are 4
    // pages instead of 3.
    val isAzerbaycan = DeviceUtils.isAzerbaycan(applicationContext)

    // 아제르바이잔 지역일 경우 추가
    if (isAzerbaycan) {
      items.add(IntroDto(R.drawable.img_intro_0_az, R.string.msg_intro_0_az))
    }
    items.add(IntroDto(R.drawable.img_intro_1, R.string.msg_intro_1))
    items.add(IntroDto(R.drawable.img_intro_2, R.string.msg_intro_2))
    val resId = if (!isAzerbaycan) {
      R.drawable.img_intro_3
    } else {
      R.drawable.img_intro_3_az
    }
    items.add(IntroDto(resId, R.string.msg_intro_3))

    // The size is captured once and reused by the page callback to compute progress.
    val itemsSize = items.size

    // 인트로 페이지
    binding.vpIntro.adapter = IntroFragmentAdapter(this, items)
    // 페이지 변경 감지
    binding.vpIntro.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      override fun onPageSelected(position: Int) {
        super.onPageSelected(position)

        // Progress is recomputed from the pager's currentItem on every selection, whether it comes
        // from a swipe, the next button or back.
        updateProgress(itemsSize)
      }
    })

    // 탭
    TabLayoutMediator(binding.tlIntro, binding.vpIntro) { _, _ ->

    }.attach()

    // 다음 버튼
    binding.bIntroNext.setOnClickListener {
      nextPage()
    }

    // 처음 진행도
    updateProgress(itemsSize)

    // On the first page, back finishes the activity; on any other page it steps back one page.
    onBackPressedDispatcher.addCallback(this ,object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() {
        if (binding.vpIntro.currentItem == 0) {
          finish()
        } else {
          previousPage()
        }
      }
    })
  }

  /** 다음 페이지 */
  private fun nextPage() {
    val itemCount = binding.vpIntro.adapter?.itemCount ?: 0

    // With 3 pages, items 0 and 1 advance. Item 2 opens TeamSelectionActivity without finishing
    // this activity, so back returns to the intro.
    if (binding.vpIntro.currentItem + 1 < itemCount) {
      binding.vpIntro.currentItem = binding.vpIntro.currentItem + 1
    } else {
      // 팀 선택
      startActivity(Intent(applicationContext, TeamSelectionActivity::class.java))
    }
  }

  /** 이전 페이지 */
  private fun previousPage() {
    // This is only reached from the back callback when currentItem is above 0, so the index never
    // goes negative.
    binding.vpIntro.currentItem = binding.vpIntro.currentItem - 1
  }

  /** 프로그레스바 상태 변경 */
  private fun updateProgress(itemsSize: Int) {
    // With 3 pages, item 0 gives 1/3·100 = 33.3, shown as 33, and the last page gives 100.
    val value = (((binding.vpIntro.currentItem + 1) / itemsSize.toFloat()) * 100.0)

    binding.cpiIntroNext.setProgressCompat(value.toInt(), true)
  }

  private fun checkLocalConfigFile() {
    // The asset name doubles as the marker stored after a successful import; a match means the
    // import already happened.
    val fileName = "config_1667740876.json"
    val prevSaved = Prefs.getString(applicationContext, PrefsKey.SavedConfigFileName)
    if (fileName == prevSaved) return

    // A standalone scope is used, so the import is not tied to this activity's lifecycle.
    CoroutineScope(Dispatchers.IO).launch {
      loadJSONFromAsset(fileName)?.let {
        try {
          val configResponse =
            GsonUtil.get().fromJson(it, ConfigResponse::class.java)
          configViewModel.saveConfigResponse(applicationContext, configResponse)
          // The marker is written only after the save, so a failed import is retried on the next
          // launch.
          Prefs.put(applicationContext, PrefsKey.SavedConfigFileName, fileName)
        } catch (e: Exception) {
          // Parse or save errors go to Crashlytics and leave the marker unset.
          FirebaseCrashlytics.getInstance().recordException(e)
        }
      }
    }
  }

  /**
   * Returns the asset text decoded as UTF-8, or null on IOException.
   */
  private fun loadJSONFromAsset(fileName: String): String? {
    var json: String? = null

    try {
      val `is` = applicationContext.assets.open(fileName)

      // The buffer is sized from available() and filled with a single read call.
      val size = `is`.available()
      val buffer = ByteArray(size)

      `is`.read(buffer)
      `is`.close()

      json = String(buffer, charset("UTF-8"))
    } catch (ex: IOException) {
      ex.printStackTrace()
      return null
    }

    return json
  }
}
