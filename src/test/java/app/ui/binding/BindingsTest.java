/*
 * Robolectric checks of the generated view bindings. Each listed binding is inflated three ways:
 * without a parent, into a parent without attaching, and attached. Each result may expose only
 * non-null View-typed public fields. The bind tests feed roots that break a binding's
 * expectations. They expect ClassCastException for a wrong root or view type, and
 * NullPointerException naming the missing id. setUp gives every test a fresh set-up Activity
 * carrying the app theme, and the inflater used throughout comes from it.
 */
package app.ui.binding;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.dalvimex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    /**
     * Matches the three-argument static inflate that every binding has, so the method references
     * can share one array.
     */
    interface Inflate { ViewBinding run(LayoutInflater i, ViewGroup p, boolean attach); }

    private Activity activity;
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        inflater = LayoutInflater.from(activity);
    }

    @Test
    public void eachBindingInflatesWithAndWithoutParentAndExposesItsViews() throws Exception {
        Inflate[] all = {ConstraintCardBinding::inflate, EditFormBinding::inflate, FormViewBinding::inflate,
                ImageCardBinding::inflate, ListPanelBinding::inflate, RecyclerListBinding::inflate,
                SingleTextBinding::inflate, TimePickerOptionsBinding::inflate, WebPageBinding::inflate};
        for (Inflate inflate : all) {
            FrameLayout parent = new FrameLayout(activity);
            ViewBinding none = inflate.run(inflater, null, false);
            ViewBinding detached = inflate.run(inflater, parent, false);
            // A parent passed with attach false only supplies layout params: it stays empty and
            // the root stays unparented.
            assertEquals(0, parent.getChildCount());
            assertNull(detached.getRoot().getParent());
            ViewBinding attached = inflate.run(inflater, parent, true);
            // The same parent is reused and is still empty, so the attached root must be its child
            // at index 0.
            assertSame(attached.getRoot(), parent.getChildAt(0));
            for (ViewBinding b : new ViewBinding[]{none, detached, attached}) {
                assertViewsPresent(b);
            }
        }
        // the one-argument inflate is the parentless one
        assertViewsPresent(SingleTextBinding.inflate(inflater));
        FormViewBinding form = FormViewBinding.inflate(inflater);
        // FormViewBinding's root is also one of its named fields, so both references are the same
        // object.
        assertSame(form.getRoot(), form.formLayout);
        assertEquals(R.id.sh, form.showPasswordCheckBox.getId());
        assertEquals(R.id.ra, form.secondCheckBox.getId());
    }

    private static void assertViewsPresent(ViewBinding b) throws IllegalAccessException {
        assertNotNull(b.getRoot());
        // getFields returns only public fields, inherited ones included; a null field fails as
        // well, since null instanceof View is false, and the message names class and field.
        for (Field f : b.getClass().getFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                assertTrue(b.getClass().getSimpleName() + "." + f.getName(), f.get(b) instanceof View);
            }
        }
    }

    @Test
    public void bindFailsOnWrongRootOrMissingView() {
        // every view present, but the root is not the layout's root type: ClassCastException
        FrameLayout wrapper = new FrameLayout(activity);
        inflater.inflate(R.layout.a7, wrapper, true);
        try {
            ListPanelBinding.bind(wrapper);
            fail();
        } catch (ClassCastException expected) {
        }
        try {
            SingleTextBinding.bind(new View(activity));
            fail();
        } catch (ClassCastException expected) {
        }
        // a missing view is named by its resource name (the first in lookup order)
        try {
            WebPageBinding.bind(new LinearLayout(activity));
            fail();
        } catch (NullPointerException e) {
            assertEquals("Missing required view with ID: com.dalvimex:id/rb", e.getMessage());
        }
        // an id held by a view of another type fails the typed lookup
        LinearLayout root = new LinearLayout(activity);
        View notAList = new View(activity);
        // The id that ListPanelBinding looks up is present, but on a plain View.
        notAList.setId(R.id.lg);
        root.addView(notAList);
        try {
            ListPanelBinding.bind(root);
            fail();
        } catch (ClassCastException expected) {
        }
    }
}
