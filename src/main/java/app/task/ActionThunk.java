/*
 * Computes a value on demand, with kind fixed at construction choosing the branch. Kind 0 builds a
 * serial descriptor for kotlin.Unit as an object kind with no element descriptors and a
 * DescriptorThunk over target, 1 returns remoteDao() of an InfraredDatabase, 2 obtains the
 * StatusViewModel, and any other kind posts an ActivityTask to the UI thread and returns Unit.
 * target must have the type the chosen branch casts it to, or invoke throws ClassCastException.
 */
package app.task;

import android.app.Activity;

import androidx.lifecycle.ViewModelProvider;

import ads.internal.ActivityTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.StructureKind;

import app.viewmodel.StatusViewModel;

import com.dalvevan.samsung.remote.ui.VipActivity;
import com.dalvevan.samsung.remote.ui.WebBrowseActivity;
import com.common.infrared.InfraredDatabase;

public final class ActionThunk implements Function0<Object> {
    public final int kind;
    public final Object target;

    public ActionThunk(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                return SerialDescriptorsKt.buildSerialDescriptor("kotlin.Unit", StructureKind.OBJECT.INSTANCE, new SerialDescriptor[0], new DescriptorThunk((DescriptorSource) obj, 0));
            case 1:
                return ((InfraredDatabase) obj).remoteDao();
            case 2:
                VipActivity.Companion companion = VipActivity.Companion;
                VipActivity vipActivity = (VipActivity) obj;
                // A ViewModelProvider keyed on the activity hands back the same StatusViewModel
                // across calls for that activity's lifetime.
                return (StatusViewModel) new ViewModelProvider(vipActivity).get(StatusViewModel.class);
            default:
                Activity activity = (Activity) obj;
                activity.runOnUiThread(new ActivityTask(activity, 9));
                return Unit.INSTANCE;
        }
    }
}
