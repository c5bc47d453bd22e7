/*
 * Shows roles as draggable rows so the user can reorder them, and exposes the reordered list
 * through getRoles. setRoles copies roles into the adapter's list, attachToRecycler creates the
 * ItemTouchHelper with RoleDragCallback, and a long press on a row or a click on its icon starts a
 * drag. Drags move roles by adjacent swaps in the same list that getRoles returns.
 */
package com.seldetia.app.island.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.AppUtils;
import app.ui.binding.ItemTitleIconBinding;

import com.seldetia.app.data.R;
import com.seldetia.app.data.entity.permission.DoRoleEntity;
import com.seldetia.app.island.util.ColorUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RoleAdapter extends RecyclerView.Adapter<RoleAdapter.RoleViewHolder> {

	private Activity activity;

	/**
	 * Null until attachToRecycler runs; the holders call startDrag on it.
	 */
	ItemTouchHelper touchHelper;

	/**
	 * The backing list; getRoles returns it directly, so callers see the order left by drags.
	 */
	List<DoRoleEntity> roles = new ArrayList<>();

	public RoleAdapter(Activity activity) {
		this.activity = activity;
	}

	private void swapRoles(int fromPos, int toPos) {
		Collections.swap(roles, fromPos, toPos);
	}

	class RoleDragCallback extends ItemTouchHelper.Callback {
		@Override
		public boolean isLongPressDragEnabled() {
			return true;
		}

		@Override
		public boolean isItemViewSwipeEnabled() {
			return false;
		}

		@Override
		public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder holder) {
			// Every row may be dragged up or down; swiping is off.
			return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
		}

		@Override
		public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
			int fromPos = source.getAdapterPosition();
			int toPos = target.getAdapterPosition();

			// Adjacent swaps shift the rows in between by one: moving 3 to 0 swaps (3,2), (2,1),
			// (1,0).
			if (fromPos < toPos) {
				for (int i = fromPos; i < toPos; i++) {
					swapRoles(i, i + 1);
				}
			} else {
				for (int i = fromPos; i > toPos; i--) {
					swapRoles(i, i - 1);
				}
			}

			notifyItemMoved(fromPos, toPos);

			return true;
		}

		@Override
		public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

		}

		@Override
		public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
			super.onSelectedChanged(viewHolder, actionState);

			if (viewHolder instanceof RoleViewHolder) {
				RoleViewHolder myHolder = (RoleViewHolder) viewHolder;
				// Highlights the row while it is selected for dragging; clearView returns it to
				// transparent.
				myHolder.binding.contentLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.black20));
			}
		}

		@Override
		public float getMoveThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
			// A row must be moved across 40% of its size to count as a move.
			return 0.4f;
		}

		@Override
		public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
			return super.canDropOver(recyclerView, viewHolder, target);
		}

		@Override
		public RecyclerView.ViewHolder chooseDropTarget(@NonNull RecyclerView.ViewHolder current, @NonNull List<RecyclerView.ViewHolder> viewHolders, int dx, int dy) {
			return super.chooseDropTarget(current, viewHolders, dx, dy);
		}

		@Override
		public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
			super.clearView(recyclerView, viewHolder);
			if (viewHolder instanceof RoleViewHolder) {
				RoleViewHolder myHolder = (RoleViewHolder) viewHolder;
				myHolder.binding.contentLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.transparent));
			}
		}
	}

	/**
	 * Must run before any row is long-pressed or its icon clicked, since touchHelper is null until
	 * then.
	 */
	public void attachToRecycler(@NonNull RecyclerView recyclerView) {
		touchHelper = new ItemTouchHelper(new RoleDragCallback());
		touchHelper.attachToRecyclerView(recyclerView);
	}

	public List<DoRoleEntity> getRoles() {
		return roles;
	}

	@Override
	public void onBindViewHolder(@NonNull RoleViewHolder viewHolder, int position) {
		DoRoleEntity role = roles.get(position);
		viewHolder.bind(role);
	}

	@NonNull
	@Override
	public RoleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		ItemTitleIconBinding binding = ItemTitleIconBinding.inflate(LayoutInflater.from(activity), parent, false);
		return new RoleViewHolder(binding);
	}

	@Override
	public int getItemCount() {
		return roles.size();
	}

	public void setRoles(List<DoRoleEntity> roleList) {
		roles.clear();
		// Copies into the existing list, so later changes to the caller's list do not show; a null
		// roleList makes addAll throw.
		roles.addAll(roleList);

		notifyDataSetChanged();
	}

	class RoleViewHolder extends RecyclerView.ViewHolder {
		private ItemTitleIconBinding binding;

		public RoleViewHolder(@NonNull ItemTitleIconBinding itemViewBinding) {
			super(itemViewBinding.getRoot());
			binding = itemViewBinding;
		}

		public void bind(DoRoleEntity role) {
			binding.titleText.setText(role.title);
			// The title color comes from role.color, with role_name_default passed as the resource
			// fallback.
			binding.titleText.setTextColor(ColorUtils.HELPER.parseColorOrRes(role.color, R.color.role_name_default));

			binding.contentLayout.setOnLongClickListener(view -> onItemLongPress(view));
			binding.iconImage.setOnClickListener(view -> onItemClick(view));
		}

		private boolean onItemLongPress(View view) {
			touchHelper.startDrag(this);
			AppUtils.vibrate(activity);

			// Returns false, so the long click is not reported as consumed.
			return false;
		}

		private void onItemClick(View view) {
			touchHelper.startDrag(this);
			AppUtils.vibrate(activity);
		}
	}
}
