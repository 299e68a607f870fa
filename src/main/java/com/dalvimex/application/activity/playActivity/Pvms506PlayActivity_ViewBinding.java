/*
 * Connects a Pvms506PlayActivity to the views of its layout and later disconnects it, using
 * ButterKnife's Unbinder contract. The constructor looks up each view by resource id under a root
 * view and stores the typed result in a field of the activity. It routes clicks to the activity's
 * onViewClicked, onLandViewClick or onPtzViewClicked, and touches to onPtzTouch. Each view that
 * got a listener is also kept in a private field here, so unbind can remove that listener and drop
 * every reference. The binding must be built after the layout is in place and unbound only once,
 * because a second unbind throws.
 */
package com.dalvimex.application.activity.playActivity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pvmslib.pvmsplay.Pvms506PlayLayout;
import com.dalvimex.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

/**
 * Holds two kinds of state: the activity being bound, and one reference for each view that
 * received a listener, including views the activity keeps no field for.
 */
public class Pvms506PlayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null value here to detect a repeated
   * call.
   */
  private Pvms506PlayActivity target;

  /**
   * Views that are both stored on the activity and given a listener are also kept here, as the
   * same View object in both places, so unbind can still reach the listener after it has nulled
   * the activity field.
   */
  private View viewBtnTalk;

  private View viewBtnAudio;

  private View viewBtnRecord;

  private View viewBtnSnap;

  private View viewBtnSetting;

  private View viewIbExitFullScreen;

  private View viewBtnRecordLand;

  private View viewBtnAudioLand;

  private View viewBtnTalkLand;

  private View viewPvms506rbMainStream;

  private View viewPvms506rbSubStream;

  private View viewPvms506qualityFhd;

  private View viewTvPresetEdit;

  private View viewRbStream1;

  private View viewRbStream2;

  private View viewRbStream3;

  private View viewBtnAutoCheck;

  /**
   * clickView1 to clickView8 only route clicks to onViewClicked; the activity has no field for
   * them, so these are the only references the binding holds for clearing their listeners.
   */
  private View clickView1;

  private View clickView2;

  private View clickView3;

  private View clickView4;

  private View clickView5;

  private View clickView6;

  private View clickView7;

  private View clickView8;

  /**
   * landClickView1 to landClickView3 route clicks to onLandViewClick and have no activity field.
   */
  private View landClickView1;

  private View landClickView2;

  private View landClickView3;

  /**
   * ptzClickView1 to ptzClickView4 route clicks to onPtzViewClicked and have no activity field.
   */
  private View ptzClickView1;

  private View ptzClickView2;

  private View ptzClickView3;

  private View ptzClickView4;

  /**
   * ptzTouchView1 to ptzTouchView17 carry touch listeners rather than click listeners, so unbind
   * clears them with setOnTouchListener(null), not setOnClickListener(null).
   */
  private View ptzTouchView1;

  private View ptzTouchView2;

  private View ptzTouchView3;

  private View ptzTouchView4;

  private View ptzTouchView5;

  private View ptzTouchView6;

  private View ptzTouchView7;

  private View ptzTouchView8;

  private View ptzTouchView9;

  private View ptzTouchView10;

  private View ptzTouchView11;

  private View ptzTouchView12;

  private View ptzTouchView13;

  private View ptzTouchView14;

  private View ptzTouchView15;

  private View ptzTouchView16;

  private View ptzTouchView17;

  /**
   * Marked for the UI thread because it reads the activity's window and attaches listeners to
   * views.
   */
  @UiThread
  public Pvms506PlayActivity_ViewBinding(Pvms506PlayActivity target) {
    // Uses the window's decor view as the search root, so every id below is looked up across the
    // whole window; the activity's content must already be set, or the first required lookup
    // throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view. Every lookup is required, so a missing id or a view of
   * the wrong class throws IllegalStateException with the quoted field or method description in
   * its message. The constructor then stops partway and leaves the earlier fields and listeners
   * set. The lint suppression covers the touch listeners near the end, which lint flags when a
   * view handles touches without performClick.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public Pvms506PlayActivity_ViewBinding(final Pvms506PlayActivity target, View source) {
    // Recorded before any lookup; if a later lookup throws, this binding is never returned to the
    // caller, so the partly set fields are not cleared through unbind.
    this.target = target;

    // Scratch reference reused for every view that gets a listener; each block reassigns it before
    // use, and the anonymous listeners read the final target parameter rather than this variable.
    View view;
    // findRequiredViewAsType combines the lookup with a checked cast to the given class and is
    // used for fields that need no listener.
    target.title = Utils.findRequiredViewAsType(source, R.id.a0x, "field 'title'", TextView.class);
    target.cl_parent = Utils.findRequiredViewAsType(source, R.id.ev, "field 'cl_parent'", ConstraintLayout.class);
    // Cast to the library class Pvms506PlayLayout, so the layout must hold that class or a
    // subclass at this id.
    target.playLayout = Utils.findRequiredViewAsType(source, R.id.y5, "field 'playLayout'", Pvms506PlayLayout.class);
    target.previewView = Utils.findRequiredViewAsType(source, R.id.aar, "field 'previewView'", PreviewView.class);
    // Views with both a field and a handler are looked up once as a plain View and then cast
    // separately, so one object is stored on the activity, kept in viewBtnTalk and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.s9, "field 'btnTalk' and method 'onViewClicked'");
    target.btnTalk = Utils.castView(view, R.id.s9, "field 'btnTalk'", ImageButton.class);
    viewBtnTalk = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances. After any
    // debounced click it drops further clicks on every such view until a re-enable posted to the
    // main thread runs, so two of these buttons tapped in the same frame deliver only the first
    // click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Many views share onViewClicked, so the handler has only the view passed in to tell which
        // one was clicked.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rq, "field 'btnAudio' and method 'onViewClicked'");
    target.btnAudio = Utils.castView(view, R.id.rq, "field 'btnAudio'", ImageButton.class);
    viewBtnAudio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ym, "field 'btnRecord' and method 'onViewClicked'");
    target.btnRecord = Utils.castView(view, R.id.ym, "field 'btnRecord'", ImageButton.class);
    viewBtnRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yn, "field 'btnSnap' and method 'onViewClicked'");
    target.btnSnap = Utils.castView(view, R.id.yn, "field 'btnSnap'", ImageButton.class);
    viewBtnSnap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.s5, "field 'btnSetting' and method 'onViewClicked'");
    // Cast to ImageView rather than ImageButton like its neighbours; the class given here, not the
    // field name, decides what the layout must hold at this id.
    target.btnSetting = Utils.castView(view, R.id.s5, "field 'btnSetting'", ImageView.class);
    viewBtnSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerMenu = Utils.findRequiredViewAsType(source, R.id.vl, "field 'recyclerMenu'", RecyclerView.class);
    // Fields bound with findRequiredView and no class argument receive a plain View, so any view
    // type at these ids is accepted.
    target.layoutPtz = Utils.findRequiredView(source, R.id.vm, "field 'layoutPtz'");
    target.layout_light_lamp = Utils.findRequiredView(source, R.id.vk, "field 'layout_light_lamp'");
    target.layoutTalk = Utils.findRequiredView(source, R.id.vn, "field 'layoutTalk'");
    target.layoutStream = Utils.findRequiredView(source, R.id.vj, "field 'layoutStream'");
    // rg_light is only stored as a RadioGroup; no check-change listener is attached to it in this
    // binding.
    target.rg_light = Utils.findRequiredViewAsType(source, R.id.z8, "field 'rg_light'", RadioGroup.class);
    // Both SeekBars, seekBarLight here and seekPTZ further down, are only stored; their change
    // listeners are not part of this binding.
    target.seekBarLight = Utils.findRequiredViewAsType(source, R.id.zt, "field 'seekBarLight'", SeekBar.class);
    target.tv_light_time = Utils.findRequiredViewAsType(source, R.id.a2i, "field 'tv_light_time'", TextView.class);
    target.title_layout = Utils.findRequiredView(source, R.id.a0z, "field 'title_layout'");
    target.ll_menu = Utils.findRequiredView(source, R.id.ws, "field 'll_menu'");
    view = Utils.findRequiredView(source, R.id.uf, "field 'ib_exit_full_screen' and method 'onViewClicked'");
    // The uncast View is assigned directly, the one click-bound field that skips castView, so the
    // layout may use any view type at this id.
    target.ib_exit_full_screen = view;
    viewIbExitFullScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The next six views route clicks to onLandViewClick instead of onViewClicked, and this group
    // includes the three radio buttons below.
    view = Utils.findRequiredView(source, R.id.btn_record_land, "field 'btnRecordLand' and method 'onLandViewClick'");
    target.btnRecordLand = Utils.castView(view, R.id.btn_record_land, "field 'btnRecordLand'", ImageButton.class);
    viewBtnRecordLand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLandViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qr, "field 'btnAudioLand' and method 'onLandViewClick'");
    target.btnAudioLand = Utils.castView(view, R.id.qr, "field 'btnAudioLand'", ImageButton.class);
    viewBtnAudioLand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLandViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qt, "field 'btnTalkLand' and method 'onLandViewClick'");
    target.btnTalkLand = Utils.castView(view, R.id.qt, "field 'btnTalkLand'", ImageButton.class);
    viewBtnTalkLand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLandViewClick(v);
      }
    });
    // Radio buttons get a click listener, not a checked-change listener, so onLandViewClick runs
    // on every tap, including a tap on the button that is already checked.
    view = Utils.findRequiredView(source, R.id.a43, "field 'pvms506rbMainStream' and method 'onLandViewClick'");
    target.pvms506rbMainStream = Utils.castView(view, R.id.a43, "field 'pvms506rbMainStream'", RadioButton.class);
    viewPvms506rbMainStream = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLandViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.a41, "field 'pvms506rbSubStream' and method 'onLandViewClick'");
    target.pvms506rbSubStream = Utils.castView(view, R.id.a41, "field 'pvms506rbSubStream'", RadioButton.class);
    viewPvms506rbSubStream = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLandViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.a42, "field 'pvms506quality_fhd' and method 'onLandViewClick'");
    target.pvms506quality_fhd = Utils.castView(view, R.id.a42, "field 'pvms506quality_fhd'", RadioButton.class);
    viewPvms506qualityFhd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLandViewClick(v);
      }
    });
    target.ll_land_control_layout1 = Utils.findRequiredView(source, R.id.m5, "field 'll_land_control_layout1'");
    target.ll_land_control_layout2 = Utils.findRequiredView(source, R.id.m6, "field 'll_land_control_layout2'");
    target.recycler_prepoint = Utils.findRequiredViewAsType(source, R.id.a4f, "field 'recycler_prepoint'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.a_o, "field 'tv_preset_edit' and method 'onViewClicked'");
    target.tv_preset_edit = Utils.castView(view, R.id.a_o, "field 'tv_preset_edit'", ImageButton.class);
    viewTvPresetEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_warning = Utils.findRequiredViewAsType(source, R.id.aaj, "field 'tv_warning'", TextView.class);
    target.ll_talk_press_land = Utils.findRequiredViewAsType(source, R.id.mp, "field 'll_talk_press_land'", LinearLayout.class);
    target.seekPTZ = Utils.findRequiredViewAsType(source, R.id.a63, "field 'seekPTZ'", SeekBar.class);
    target.tv_ptz_length = Utils.findRequiredViewAsType(source, R.id.a_r, "field 'tv_ptz_length'", TextView.class);
    // rb_stream1 to rb_stream3 go to onViewClicked, while the pvms506 radio buttons above go to
    // onLandViewClick, so the two groups are handled by different methods.
    view = Utils.findRequiredView(source, R.id.z2, "field 'rb_stream1' and method 'onViewClicked'");
    target.rb_stream1 = Utils.castView(view, R.id.z2, "field 'rb_stream1'", RadioButton.class);
    viewRbStream1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.z3, "field 'rb_stream2' and method 'onViewClicked'");
    target.rb_stream2 = Utils.castView(view, R.id.z3, "field 'rb_stream2'", RadioButton.class);
    viewRbStream2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.z4, "field 'rb_stream3' and method 'onViewClicked'");
    target.rb_stream3 = Utils.castView(view, R.id.z4, "field 'rb_stream3'", RadioButton.class);
    viewRbStream3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btn_auto_check is the only field-bound view sent to onPtzViewClicked; the four field-less
    // views further down share that handler.
    view = Utils.findRequiredView(source, R.id.cy, "field 'btn_auto_check' and method 'onPtzViewClicked'");
    target.btn_auto_check = Utils.castView(view, R.id.cy, "field 'btn_auto_check'", Button.class);
    viewBtnAutoCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPtzViewClicked(v);
      }
    });
    // From here on the views have no activity field: the description names only the method, and
    // the View is kept solely in this binding so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.v4, "method 'onViewClicked'");
    clickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yw, "method 'onViewClicked'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yx, "method 'onViewClicked'");
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yy, "method 'onViewClicked'");
    clickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.a49, "method 'onViewClicked'");
    clickView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.a48, "method 'onViewClicked'");
    clickView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.a_n, "method 'onViewClicked'");
    clickView7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.a_m, "method 'onViewClicked'");
    clickView8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Three more field-less sources for onLandViewClick; with the six bound above, nine views
    // reach that method.
    view = Utils.findRequiredView(source, R.id.dp, "method 'onLandViewClick'");
    landClickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLandViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq, "method 'onLandViewClick'");
    landClickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLandViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qs, "method 'onLandViewClick'");
    landClickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLandViewClick(v);
      }
    });
    // Four field-less sources for onPtzViewClicked; together with btn_auto_check, five views share
    // that handler.
    view = Utils.findRequiredView(source, R.id.uz, "method 'onPtzViewClicked'");
    ptzClickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPtzViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v0, "method 'onPtzViewClicked'");
    ptzClickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPtzViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v1, "method 'onPtzViewClicked'");
    ptzClickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPtzViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v2, "method 'onPtzViewClicked'");
    ptzClickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPtzViewClicked(v);
      }
    });
    // Touch listeners are plain View.OnTouchListener and are not debounced, so onPtzTouch receives
    // every MotionEvent of a gesture, such as both the down and the up of a press.
    view = Utils.findRequiredView(source, R.id.a40, "method 'onPtzTouch'");
    ptzTouchView1 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // The boolean from onPtzTouch is returned unchanged: true consumes the event so the view's
        // own onTouchEvent does not run, and false lets the view handle it as usual.
        return target.onPtzTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.a3s, "method 'onPtzTouch'");
    ptzTouchView2 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onPtzTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.a3z, "method 'onPtzTouch'");
    ptzTouchView3 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onPtzTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.a3r, "method 'onPtzTouch'");
    ptzTouchView4 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onPtzTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.yl, "method 'onPtzTouch'");
    ptzTouchView5 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onPtzTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk, "method 'onPtzTouch'");
    ptzTouchView6 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onPtzTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.yi, "method 'onPtzTouch'");
    ptzTouchView7 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onPtzTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.yj, "method 'onPtzTouch'");
    ptzTouchView8 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onPtzTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.yd, "method 'onPtzTouch'");
    ptzTouchView9 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onPtzTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.yg, "method 'onPtzTouch'");
    ptzTouchView10 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onPtzTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.yc, "method 'onPtzTouch'");
    ptzTouchView11 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onPtzTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.yf, "method 'onPtzTouch'");
    ptzTouchView12 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onPtzTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.yb, "method 'onPtzTouch'");
    ptzTouchView13 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onPtzTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.ye, "method 'onPtzTouch'");
    ptzTouchView14 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onPtzTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.yh, "method 'onPtzTouch'");
    ptzTouchView15 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onPtzTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.dh, "method 'onPtzTouch'");
    ptzTouchView16 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onPtzTouch(v, event);
      }
    });
    // Last of the seventeen views that share onPtzTouch. A new touch-bound view needs a field, a
    // block here and a matching clear in unbind, or its listener keeps the activity reachable
    // after unbinding.
    view = Utils.findRequiredView(source, R.id.di, "method 'onPtzTouch'");
    ptzTouchView17 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onPtzTouch(v, event);
      }
    });
  }

  /**
   * Subclasses that override this must call it, as the annotation requires; it runs on the UI
   * thread because it changes listeners on views.
   */
  @Override
  @CallSuper
  public void unbind() {
    Pvms506PlayActivity target = this.target;
    // A second call finds target null and throws, so callers must unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any view work, so if a later step fails the binding is still marked as spent.
    this.target = null;

    // Nulls every field the constructor assigned on the activity, 38 in all, so the activity stops
    // referencing these views; views without an activity field appear only in the listener section
    // below.
    target.title = null;
    target.cl_parent = null;
    target.playLayout = null;
    target.previewView = null;
    target.btnTalk = null;
    target.btnAudio = null;
    target.btnRecord = null;
    target.btnSnap = null;
    target.btnSetting = null;
    target.recyclerMenu = null;
    target.layoutPtz = null;
    target.layout_light_lamp = null;
    target.layoutTalk = null;
    target.layoutStream = null;
    target.rg_light = null;
    target.seekBarLight = null;
    target.tv_light_time = null;
    target.title_layout = null;
    target.ll_menu = null;
    target.ib_exit_full_screen = null;
    target.btnRecordLand = null;
    target.btnAudioLand = null;
    target.btnTalkLand = null;
    target.pvms506rbMainStream = null;
    target.pvms506rbSubStream = null;
    target.pvms506quality_fhd = null;
    target.ll_land_control_layout1 = null;
    target.ll_land_control_layout2 = null;
    target.recycler_prepoint = null;
    target.tv_preset_edit = null;
    target.tv_warning = null;
    target.ll_talk_press_land = null;
    target.seekPTZ = null;
    target.tv_ptz_length = null;
    target.rb_stream1 = null;
    target.rb_stream2 = null;
    target.rb_stream3 = null;
    target.btn_auto_check = null;

    // Each listener is removed before its reference is dropped. The anonymous listeners capture
    // the activity, so leaving them in place would keep it reachable from any view that outlives
    // it.
    viewBtnTalk.setOnClickListener(null);
    viewBtnTalk = null;
    viewBtnAudio.setOnClickListener(null);
    viewBtnAudio = null;
    viewBtnRecord.setOnClickListener(null);
    viewBtnRecord = null;
    viewBtnSnap.setOnClickListener(null);
    viewBtnSnap = null;
    viewBtnSetting.setOnClickListener(null);
    viewBtnSetting = null;
    viewIbExitFullScreen.setOnClickListener(null);
    viewIbExitFullScreen = null;
    viewBtnRecordLand.setOnClickListener(null);
    viewBtnRecordLand = null;
    viewBtnAudioLand.setOnClickListener(null);
    viewBtnAudioLand = null;
    viewBtnTalkLand.setOnClickListener(null);
    viewBtnTalkLand = null;
    viewPvms506rbMainStream.setOnClickListener(null);
    viewPvms506rbMainStream = null;
    viewPvms506rbSubStream.setOnClickListener(null);
    viewPvms506rbSubStream = null;
    viewPvms506qualityFhd.setOnClickListener(null);
    viewPvms506qualityFhd = null;
    viewTvPresetEdit.setOnClickListener(null);
    viewTvPresetEdit = null;
    viewRbStream1.setOnClickListener(null);
    viewRbStream1 = null;
    viewRbStream2.setOnClickListener(null);
    viewRbStream2 = null;
    viewRbStream3.setOnClickListener(null);
    viewRbStream3 = null;
    viewBtnAutoCheck.setOnClickListener(null);
    viewBtnAutoCheck = null;
    // Views bound only for their click handler are cleared the same way as the field-bound ones,
    // through the references kept in this binding.
    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
    clickView4.setOnClickListener(null);
    clickView4 = null;
    clickView5.setOnClickListener(null);
    clickView5 = null;
    clickView6.setOnClickListener(null);
    clickView6 = null;
    clickView7.setOnClickListener(null);
    clickView7 = null;
    clickView8.setOnClickListener(null);
    clickView8 = null;
    landClickView1.setOnClickListener(null);
    landClickView1 = null;
    landClickView2.setOnClickListener(null);
    landClickView2 = null;
    landClickView3.setOnClickListener(null);
    landClickView3 = null;
    ptzClickView1.setOnClickListener(null);
    ptzClickView1 = null;
    ptzClickView2.setOnClickListener(null);
    ptzClickView2 = null;
    ptzClickView3.setOnClickListener(null);
    ptzClickView3 = null;
    ptzClickView4.setOnClickListener(null);
    ptzClickView4 = null;
    // Touch-bound views need setOnTouchListener(null); clearing their click listener instead would
    // leave the touch listener holding the activity.
    ptzTouchView1.setOnTouchListener(null);
    ptzTouchView1 = null;
    ptzTouchView2.setOnTouchListener(null);
    ptzTouchView2 = null;
    ptzTouchView3.setOnTouchListener(null);
    ptzTouchView3 = null;
    ptzTouchView4.setOnTouchListener(null);
    ptzTouchView4 = null;
    ptzTouchView5.setOnTouchListener(null);
    ptzTouchView5 = null;
    ptzTouchView6.setOnTouchListener(null);
    ptzTouchView6 = null;
    ptzTouchView7.setOnTouchListener(null);
    ptzTouchView7 = null;
    ptzTouchView8.setOnTouchListener(null);
    ptzTouchView8 = null;
    ptzTouchView9.setOnTouchListener(null);
    ptzTouchView9 = null;
    ptzTouchView10.setOnTouchListener(null);
    ptzTouchView10 = null;
    ptzTouchView11.setOnTouchListener(null);
    ptzTouchView11 = null;
    ptzTouchView12.setOnTouchListener(null);
    ptzTouchView12 = null;
    ptzTouchView13.setOnTouchListener(null);
    ptzTouchView13 = null;
    ptzTouchView14.setOnTouchListener(null);
    ptzTouchView14 = null;
    ptzTouchView15.setOnTouchListener(null);
    ptzTouchView15 = null;
    ptzTouchView16.setOnTouchListener(null);
    ptzTouchView16 = null;
    // After this last clear the binding holds no views and no activity, and any further unbind
    // call fails on the check at the top.
    ptzTouchView17.setOnTouchListener(null);
    ptzTouchView17 = null;
  }
}
