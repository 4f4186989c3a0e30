/*
 * Binds one recorded event row, showing its time and id and listing its parameters in a nested
 * vertical list.
 */
package remote.common.tester

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import events.EventParam
import events.EventRecord
import remote.common.databinding.ItemEventsBinding
import remote.common.databinding.ItemParamBinding
import remote.common.ui.BaseBindingRcvAdapter
import remote.common.ui.BaseBindingViewHolder

class EventListViewHolder(binding: ItemEventsBinding) :
    BaseBindingViewHolder<EventRecord, ItemEventsBinding>(binding) {
    /**
     * bindView relies on the nested adapter set here; if it is absent, the null-safe let leaves
     * the parameter list empty.
     */
    override fun createView(itemView: View) {
        binding.rvParams.adapter = BaseBindingRcvAdapter(ParamsListViewHolder::class.java);
        binding.rvParams.layoutManager =
            LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false);
    }

    override fun bindView(data: EventRecord) {
        binding.tvTime.text = data.time
        binding.tvEventsId.text = data.id
        // The cast matches the adapter type created in createView; installing another adapter type
        // would make it fail at bind time.
        binding.rvParams.adapter?.let {
            (it as BaseBindingRcvAdapter<EventParam, ItemParamBinding, ParamsListViewHolder>).setDatas(
                data.params
            );

        }
    }
}
