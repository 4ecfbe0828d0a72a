/*
 * Shows a prize wheel over a dimmed backdrop, lets the user spend a draw, spins the wheel to the
 * prize won, and then shows a result overlay. onCreate asks the view model for the remaining count
 * and the prize list. Content observes both values and rebuilds whenever either changes. A tap on
 * the draw button starts a request, finds the prize title in the loaded list and animates the
 * wheel's rotation. When the spin finishes, the result dialog appears. Remembered flags link these
 * steps: isRotating, showResultDialog and drawPrizeResult. Each showLoading is paired with a
 * dismiss in the callback of the request it wraps.
 */
package com.wz.platform.home.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationEndReason
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wz.platform.base.ext.toast
import com.wz.platform.base.ext.debouncedClickable
import com.wz.platform.base.ui.activity.BaseWzComposeActivity
import com.wz.platform.home.R
import com.wz.platform.home.util.HomeIntentHelper
import com.wz.platform.home.viewmodel.DrawPrizeViewModel
import com.wz.platform.elrevan.R.color as ElrevanColor
import com.wz.platform.base.R as baseR
import kotlinx.coroutines.launch
import oms.mmc.compose.fast.ext.observeAsValue
import oms.mmc.compose.fast.ext.click
import com.wz.platform.home.controler.ContentJumper
import com.wz.platform.base.util.StatusBarHelper
import app.api.ApiUrls

/**
 * Full-screen Compose activity for the draw; all its UI state lives in remembered values inside
 * Content, and data comes from the view model.
 */
class DrawPrizeActivity : BaseWzComposeActivity() {

  /**
   * Supplies the prize list, the remaining count and the draw request; it is scoped to this
   * activity, so it is shared between onCreate and Content.
   */
  val viewModel: DrawPrizeViewModel by viewModels()

  @Composable
  override fun Content() {
    // Holds the wheel's current rotation in degrees, read by graphicsLayer on every frame of a
    // spin.
    val rotationAnimation = remember { Animatable(0f) }
    // Controls the AnimatedVisibility overlay; set true only when a spin ends normally, and set
    // false by the dialog's button.
    val showResultDialog = remember { mutableStateOf(false) }
    // True from the start of a spin until it finishes; the draw button checks it to refuse a
    // second draw mid-spin.
    val isRotating = remember { mutableStateOf(false) }
    // Title of the prize won, shown in the result dialog; stays empty if no list entry matched the
    // returned id.
    val drawPrizeResult = remember { mutableStateOf("") }
    val coroutineScope = rememberCoroutineScope()

    val prizeList = viewModel.prizeList.observeAsValue()
    // Treated as 0 until the count has loaded, so the draw button reports no draws left before the
    // first response.
    val remainCount = viewModel.remainCount.observeAsValue() ?: 0

    Box(
      modifier = Modifier
        .fillMaxSize()
        .background(Color.Black.copy(alpha = 0.6f))
    ) {
      // Tapping anywhere on the dimmed area closes the screen; the wheel box beneath has an empty
      // click handler, so taps on the wheel are consumed and do not reach this one.
      Column(
        modifier = Modifier
          .fillMaxSize()
          .click { finish() },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
      ) {
        // 转盘背景
        Box(
          modifier = Modifier.click { },
          contentAlignment = Alignment.TopCenter
        ) {
          Image(
            painter = painterResource(R.drawable.home_draw_prize_bg),
            contentDescription = null,
            modifier = Modifier.width(308.dp),
            contentScale = ContentScale.FillWidth
          )
          // 转盘容器
          Box(
            modifier = Modifier
              .width(269.dp)
              .padding(top = 20.dp),
            contentAlignment = Alignment.Center
          ) {
            // The wheel and pointer are drawn only after the list has data, so the wheel area
            // stays empty while loading.
            prizeList?.data?.let { data ->
              PrizeWheel(
                modifier = Modifier
                  .size(269.dp)
                  .graphicsLayer {
                    // Only the wheel layer rotates, around its centre; the pointer image is drawn
                    // after it and stays fixed on top.
                    rotationZ = rotationAnimation.value
                    transformOrigin = TransformOrigin.Center
                  },
                items = data
              )

              // 指针
              Image(
                painter = painterResource(R.drawable.home_draw_prize_indicator),
                contentDescription = null,
                modifier = Modifier.width(130.dp),
                contentScale = ContentScale.FillWidth
              )
            }
          }
          // 剩余次数提示
          Box(
            modifier = Modifier
              .align(Alignment.BottomCenter)
              .padding(bottom = 25.dp)
              .size(width = 95.dp, height = 17.dp)
              .background(Color(0xFF944D0A), RoundedCornerShape(9.dp))
              .border(1.dp, Color(0xFFEFA046), RoundedCornerShape(9.dp)),
            contentAlignment = Alignment.TopStart
          ) {
            Text(
              text = stringResource(R.string.draw_prize_remain_count_tip, remainCount),
              modifier = Modifier.align(Alignment.Center),
              color = colorResource(baseR.color.white),
              fontSize = 12.sp
            )
          }
        }
        // 抽奖按钮
        Image(
          painter = painterResource(R.drawable.home_draw_prize_button),
          contentDescription = null,
          modifier = Modifier
            .width(214.dp)
            .debouncedClickable {
              // Checks run in order: a spin in progress, then no draws left, and only then a
              // network draw.
              if (isRotating.value) {
                toast(getString(R.string.draw_prize_lottery_in_progress))
              } else if (remainCount == 0) {
                toast(getString(R.string.draw_prize_remain_count_zero))
              } else {
                // Cleared by dismiss at the start of the callback, whatever the result.
                showLoading()
                viewModel.drawPrize { result, errorMsg ->
                  dismiss()
                  // Uses the list captured when this composition ran; if it is null or empty, the
                  // callback does nothing more and shows no message.
                  val currentList = prizeList?.data
                  if (!currentList.isNullOrEmpty()) {
                    val prizeId = result?.data?.prize_id
                    if (prizeId != null) {
                      // The loop does not stop at the first match, so if two entries share an id,
                      // the later title wins.
                      for (info in currentList) {
                        if (info.prize_id == prizeId) {
                          drawPrizeResult.value = info.prize_title
                        }
                      }
                      // Runs the spin in the composition's scope, so leaving the screen cancels
                      // it.
                      coroutineScope.launch {
                        // Resetting to 0 makes every spin start from the same point; otherwise the
                        // target angle would be reached from the previous end angle.
                        rotationAnimation.snapTo(0f)
                        isRotating.value = true
                        // The 3600 adds ten full turns before landing; for example, prize 3 gives
                        // 240 + 3600 = 3840 degrees, which stops at 240.
                        val targetAngle = mapPrizeAngle(prizeId) + 3600f
                        val animationResult = rotationAnimation.animateTo(
                          targetAngle,
                          animationSpec = tween(5000)
                        )
                        // The result dialog and the isRotating reset happen only when the spin
                        // runs to its target; any other end reason leaves both flags unchanged.
                        if (animationResult.endReason == AnimationEndReason.Finished) {
                          showResultDialog.value = true
                          isRotating.value = false
                        }
                      }
                    } else {
                      // Reached when the response has no prize id; errorMsg is passed to toast
                      // unchanged.
                      toast(errorMsg)
                    }
                  }
                }
              }
            },
          contentScale = ContentScale.FillWidth
        )

        // 规则说明
        Row(
          modifier = Modifier.click {
            // Opens the lottery rules page in the in-app web view, using the same string resource
            // for the title as the label below.
            val url = ApiUrls.getRuleLotteryUrl()
            val title = resources.getString(R.string.home_draw_prize_rule)
            ContentJumper.instance.openWebUrl(this@DrawPrizeActivity, url, title)
          },
          horizontalArrangement = Arrangement.Start,
          verticalAlignment = Alignment.CenterVertically
        ) {
          Text(
            text = stringResource(R.string.home_draw_prize_rule),
            modifier = Modifier.padding(end = 4.dp),
            color = Color.White,
            fontSize = 14.sp
          )
          Image(
            painter = painterResource(R.drawable.home_draw_prize_rule_ic),
            contentDescription = null,
            modifier = Modifier.width(14.dp),
            contentScale = ContentScale.FillWidth
          )
        }
      }

      // Drawn last in the root Box, so it covers the wheel and the button while visible.
      AnimatedVisibility(
        visible = showResultDialog.value,
        enter = scaleIn() + fadeIn(),
        exit = scaleOut() + fadeOut()
      ) {
        renderResultDialog(drawPrizeResult = drawPrizeResult.value) {
          showResultDialog.value = false
        }
      }
    }
  }

  /**
   * Full-screen result overlay; it takes the prize title and a callback that hides it, and keeps
   * no state of its own.
   */
  @Composable
  fun renderResultDialog(
    drawPrizeResult: String,
    onDismissRequest: () -> Unit
  ) {
    // The empty click handler absorbs taps on the backdrop, so they neither close the dialog nor
    // reach the finish handler behind it.
    Box(
      modifier = Modifier
        .fillMaxSize()
        .background(Color.Black.copy(alpha = 0.6f))
        .click { },
      contentAlignment = Alignment.TopCenter
    ) {
      Box(
        modifier = Modifier
          .fillMaxWidth()
          .align(Alignment.Center),
        contentAlignment = Alignment.TopCenter
      ) {
        Image(
          painter = painterResource(R.drawable.home_draw_prize_results_bg),
          contentDescription = null,
          modifier = Modifier.width(331.dp),
          contentScale = ContentScale.FillWidth
        )
        // The 227 dp top padding places the title and button over the lower part of the background
        // image.
        Column(
          modifier = Modifier
            .fillMaxWidth()
            .padding(top = 227.dp),
          horizontalAlignment = Alignment.CenterHorizontally,
          verticalArrangement = Arrangement.Top
        ) {
          Text(
            text = drawPrizeResult,
            modifier = Modifier.padding(bottom = 41.dp),
            color = colorResource(ElrevanColor.color_F59B26),
            fontSize = 20.sp,
            fontWeight = FontWeight.SemiBold
          )
          // The only control that closes the overlay; it calls back to clear showResultDialog.
          Box(
            modifier = Modifier
              .background(colorResource(ElrevanColor.color_F24A3E), RoundedCornerShape(25.dp))
              .width(210.dp)
              .height(50.dp)
              .click { onDismissRequest() },
            contentAlignment = Alignment.TopStart
          ) {
            Text(
              text = stringResource(R.string.home_draw_prize_resule_button),
              modifier = Modifier.align(Alignment.Center),
              color = Color.White,
              fontSize = 17.sp,
              fontWeight = FontWeight.Medium
            )
          }
          // 兑换福利
          Box(modifier = Modifier.height(16.dp))
          Row(
            modifier = Modifier.click {
              // Opens the exchange screen; the result overlay stays visible.
              HomeIntentHelper.goGoldenBeanExchange(this@DrawPrizeActivity)
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
          ) {
            // Font padding is turned off so the text lines up vertically with the small arrow
            // icon.
            Text(
              text = stringResource(R.string.home_draw_prize_exchange_welfare),
              color = colorResource(ElrevanColor.color_9196A1),
              fontSize = 13.sp,
              style = LocalTextStyle.current.merge(
                TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
              )
            )
            Box(modifier = Modifier.width(3.dp))
            Image(
              painter = painterResource(R.drawable.home_draw_prize_more),
              contentDescription = null,
              modifier = Modifier
                .width(5.dp)
                .height(9.dp),
              contentScale = ContentScale.FillBounds
            )
          }
        }
      }
    }
  }

  // Rotation offset of the wheel for each prize id
  private fun mapPrizeAngle(prizeId: Int): Float = when (prizeId) {
    // Ids 2 to 6 step down by 60 degrees each, which gives six equal segments with prize 1 at
    // zero; an unknown id also maps to 0.
    1 -> 0f
    2 -> 300f
    3 -> 240f
    4 -> 180f
    5 -> 120f
    6 -> 60f
    else -> 0f
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Makes the status bar translucent with light-mode icons, matching the full-screen dim
    // overlay.
    StatusBarHelper.setTranslucent(this)
    StatusBarHelper.setLightMode(this)
    // Requested before the list so the count text can update on its own; Content reads it as 0
    // until it arrives.
    viewModel.refreshRemainCount()
    showLoading()
    // The loading indicator shown just above is dismissed when the list request calls back.
    viewModel.loadPrizeList { dismiss() }
  }
}
