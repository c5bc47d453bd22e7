/*
 * Shows a sortable list of island entries and rebuilds a sort configuration from the order the
 * user leaves. setGroups flattens the given groups into rows: in manage mode only real groups
 * become rows and the head and tail groups are held aside; otherwise a real group's header is
 * followed by its children when expanded, and entries of other groups become plain rows. Outside
 * manage mode, buildGroupMap then pulls channels failing isPermissionBit64 out of the rows, and
 * buildSortConfig puts them back after the row they followed. Dragging needs attachToRecycler
 * first, and SortDragCallback moves rows by adjacent swaps that keep group membership in step.
 */
package com.seldetia.app.island.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.AppUtils;
import app.ui.binding.SwipeMenuItemBinding;

import com.seldetia.app.common.util.PermissionUtils;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.R;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;
import com.seldetia.app.data.entity.island.sort.IsSortConfig;
import com.seldetia.app.data.entity.island.sort.IsSortGroup;
import com.seldetia.app.data.entity.island.sort.IsSortItem;
import com.seldetia.app.island.util.IslandChannelUtil;
import com.seldetia.app.island.util.IslandLinkHelper;
import com.seldetia.app.island.vo.IsEntrySortItemVO;
import com.seldetia.app.ui.view.custom.SwipeMenuLayout;
import com.seldetia.app.ui.vo.PairVO;

import de.hdodenhof.circleimageview.CircleImageView;

import views.ViewUtils;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class IsEntrySortAdapter extends RecyclerView.Adapter<IsEntrySortAdapter.SortViewHolder> {
	static final String TAG = "[" + IsEntrySortAdapter.class.getSimpleName() + "] ";

	private Context context;
	private List<IsEntrySortItemVO> items;

	/**
	 * Padding in pixels for channel icons, converted from 8dp once in the constructor.
	 */
	private int itemPadding = 0;

	/**
	 * Read by getMovementFlags and onSelectedChanged; it is set true just before startDrag and
	 * cleared when a row's swipe menu opens or closes, and without it no row gets drag flags.
	 */
	public boolean dragMode;
	private ItemTouchHelper touchHelper;

	/**
	 * When true, rows are only real groups and dragging only reorders them; when false, rows mix
	 * group headers and entries, and dragging an entry can change its group. setManageMode only
	 * changes the flag, so setGroups must run again for the rows to match.
	 */
	private boolean manageMode;//管理模式

	private List<Long> headIds = new ArrayList<>();
	private List<Long> groupIds = new ArrayList<>();
	private List<Long> tailIds = new ArrayList<>();

	/**
	 * Held-back channels keyed by the id of the anchor they followed: a group id or the head id
	 * when the pair's first value is true, a visible channel's id when it is false.
	 */
	private Map<Long, PairVO<Boolean, ArrayList<IsSortItem>>> groupItemsMap = new HashMap<>();
	/**
	 * Group id to its header row, filled only outside manage mode; updateGroupOnSwap uses it to
	 * move entries between groups.
	 */
	private Map<Long, IsEntrySortItemVO> groupVoMap = new HashMap<>();

	public IsEntrySortAdapter(Context context, boolean manageMode) {
		this.context = context;
		this.items = new ArrayList<>();
		this.manageMode = manageMode;

		itemPadding = AppUtils.dp2px(context, 8f);
	}

	// Moves channels rejected by isPermissionBit64 out of the list, keyed by the group or channel that precedes them
	private void buildGroupMap() {
		groupItemsMap.clear();

		long groupId = IsSortGroup.HEAD_GROUP_ID;
		// The anchor starts at the head group with flag true, so channels held back before any
		// visible channel or group header are stored under HEAD_GROUP_ID.
		PairVO<Boolean, ArrayList<IsSortItem>> all = new PairVO<>(true, new ArrayList<>());

		Iterator<IsEntrySortItemVO> it = items.iterator();
		while (it.hasNext()) {
			IsEntrySortItemVO vo = it.next();
			if (vo.getItemType() == 1) {
				// Only visible channel rows move the anchor; plugin rows and channels with no
				// entity are skipped and leave it in place.
				if (!vo.item.isChannel()) {
					continue;
				}
				IslandChannelEntity chEntity = vo.item.channelEntity;
				if (chEntity == null) {
					continue;
				}
				if (!IslandChannelUtil.isPermissionBit64(chEntity)) {
					all.getSecond().add(vo.item);
					// Removing through the iterator keeps the loop valid while the row leaves
					// items.
					it.remove();
					continue;
				}
				// A visible channel closes the pending batch under the current anchor and becomes
				// the next anchor with flag false; with nothing pending the empty pair is reused.
				// Example: rows A (visible, id 5), B (held back), C (held back), group 9, D (held
				// back) give 5 → (false, [B, C]) and 9 → (true, [D]).
				if (!all.getSecond().isEmpty()) {
					groupItemsMap.put(groupId, all);
					all = new PairVO<>(false, new ArrayList<>());
					groupId = vo.item.id;
				} else {
					all.setFirst(false);
					groupId = vo.item.id;
				}
			} else if (vo.getItemType() == 2) {
				// A group header closes the batch the same way but marks the new anchor with flag
				// true.
				if (!all.getSecond().isEmpty()) {
					groupItemsMap.put(groupId, all);
					all = new PairVO<>(true, new ArrayList<>());
					groupId = vo.groupId;
				} else {
					all.setFirst(true);
					groupId = vo.groupId;
				}
			}
		}
		// Channels held back after the last anchor are stored here, since no later row closes
		// their batch.
		if (!all.getSecond().isEmpty()) {
			groupItemsMap.put(groupId, all);
		}
	}

	/**
	 * Updates the dragged row's group for one step of a drag, then swaps it with its neighbour;
	 * fromPos holds the dragged row and toPos is adjacent. Outside manage mode group headers get
	 * no drag flags, so voFrom is an entry row here.
	 */
	private void updateGroupOnSwap(int fromPos, int toPos) {
		if (!manageMode) {
			boolean moveAdd = fromPos < toPos;
			IsEntrySortItemVO voFrom = items.get(fromPos);
			IsEntrySortItemVO voTo = items.get(toPos);
			// Crossing a group header: the entry leaves its old group, and which group it joins
			// depends on the direction.
			if (voTo.isGroup()) {
				IsEntrySortItemVO voFromGroup = groupVoMap.get(voFrom.groupId);
				if (voFromGroup != null) {
					voFromGroup.removeItem(voFrom);
				}

				// Moving down past a header puts the entry first under it, so it joins that group;
				// groupId 0 is used when the header has no VO in groupVoMap.
				if (moveAdd) {
					IsEntrySortItemVO voToGroup = groupVoMap.get(voTo.groupId);
					if (voToGroup != null) {
						voToGroup.addItem(voFrom);
					} else {
						voFrom.groupId = 0L;
					}
				} else {
					// Moving up past a header puts the entry just above it, in the group of the
					// row at toPos - 1; at the top of the list it becomes ungrouped with groupId
					// 0.
					if (toPos == 0) {
						voFrom.groupId = 0L;
					} else {
						IsEntrySortItemVO voLast = items.get(toPos - 1);
						IsEntrySortItemVO voToGroup = groupVoMap.get(voLast.groupId);
						if (voToGroup != null) {
							voToGroup.addItem(voFrom);
						} else {
							voFrom.groupId = 0L;
						}
					}
				}
			} else {
				// Passing an entry of a different group moves the dragged entry into that group;
				// entries of the same group need no change.
				if (!(voFrom.groupId == voTo.groupId)) {
					IsEntrySortItemVO voFromGroup = groupVoMap.get(voFrom.groupId);
					if (voFromGroup != null) {
						voFromGroup.removeItem(voFrom);
					}

					IsEntrySortItemVO voToGroup = groupVoMap.get(voTo.groupId);
					if (voToGroup != null) {
						voToGroup.addItem(voFrom);
					} else {
						voFrom.groupId = 0L;
					}
				}
			}
		}
		// The swap happens in every mode; in manage mode all rows are groups, so only order
		// changes.
		Collections.swap(items, fromPos, toPos);
	}

	class SortDragCallback extends ItemTouchHelper.Callback {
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
			// A NO_POSITION holder makes getItemAt return null, and the row is then treated as an
			// entry.
			final int position = holder.getAdapterPosition();
			IsEntrySortItemVO clsVO = getItemAt(position);
			final boolean isGroup = clsVO != null && clsVO.isGroup();
			// Vertical drag only, never for group headers outside manage mode, and no flags at all
			// unless dragMode is set; swiping is always off.
			int dragFlags = manageMode || !isGroup ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0;
			dragFlags = dragMode ? dragFlags : 0;
			return makeMovementFlags(dragFlags, 0);
		}

		@Override
		public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
			int fromPos = source.getAdapterPosition();
			int toPos = target.getAdapterPosition();

			// The move runs as adjacent swaps so updateGroupOnSwap sees each row crossed. Example:
			// from 1 to 4 swaps (1,2), (2,3), (3,4), leaving the dragged row at 4 and rows 2 to 4
			// shifted up by one.
			if (fromPos < toPos) {
				for (int i = fromPos; i < toPos; i++) {
					updateGroupOnSwap(i, i + 1);
				}
			} else {
				for (int i = fromPos; i > toPos; i--) {
					updateGroupOnSwap(i, i - 1);
				}
			}

			// One notifyItemMoved matches the net result of all the swaps.
			notifyItemMoved(fromPos, toPos);

			return true;
		}

		@Override
		public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

		}

		@Override
		public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
			super.onSelectedChanged(viewHolder, actionState);

			// Only rows that can be dragged are highlighted; clearView resets the background when
			// the drag ends.
			if (viewHolder instanceof SortViewHolder) {
				int position = viewHolder.getAdapterPosition();
				IsEntrySortItemVO clsVO = getItemAt(position);
				boolean isGroup = clsVO != null && clsVO.isGroup();
				if (!manageMode && isGroup) {
					return;
				}
				SortViewHolder myHolder = (SortViewHolder) viewHolder;
				if (!dragMode) {
					return;
				}
				myHolder.binding.contentLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.black20));
			}
		}

		@Override
		public float getMoveThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
			// A row must be dragged across 40% of its size before it counts as a move.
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
			if (viewHolder instanceof SortViewHolder) {
				SortViewHolder myHolder = (SortViewHolder) viewHolder;
				myHolder.binding.contentLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
			}
		}
	}

	/**
	 * Must run before any row is long-pressed, since the holders call startDrag on touchHelper.
	 */
	public void attachToRecycler(@NonNull RecyclerView recyclerView) {
		touchHelper = new ItemTouchHelper(new SortDragCallback());
		touchHelper.attachToRecyclerView(recyclerView);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public IsSortConfig buildSortConfig() {
		List<IsSortGroup> groupList = new ArrayList<>();

		// In manage mode group order comes straight from the rows, with the stored head and tail
		// groups put back first and last unchanged.
		if (manageMode) {
			for (IsEntrySortItemVO vo : items) {
				if (vo.isGroup()) {
					groupList.add(vo.group);
				}
			}
			if (headGroup != null) {
				groupList.add(0, headGroup);
			}
			if (tailGroup != null) {
				groupList.add(tailGroup);
			}
			return new IsSortConfig(groupList);
		}

		// These locals shadow the headGroup and tailGroup fields; outside manage mode fresh head
		// and tail groups are built from the rows.
		IsSortGroup headGroup = IsSortGroup.instOfHead();
		IsSortGroup tailGroup = IsSortGroup.instOfTail();
		IsSortGroup currentGroup = null;
		IsSortItem item;

		// Channels held back before any anchor go first in the head group.
		collectGroupItems(IsSortGroup.HEAD_GROUP_ID, null, headGroup.list);

		for (IsEntrySortItemVO vo : items) {
			if (vo.isGroup()) {
				// A header with the same id as the current group is skipped, so a repeated header
				// does not start a second group.
				if ((currentGroup != null) && currentGroup.groupId == vo.groupId) {
					continue;
				}
				currentGroup = IsSortGroup.instOfGroup(vo.groupId);
				collectGroupItems(vo.groupId, null, currentGroup.list);
				// Children of a collapsed group are not rows, so they are taken from the group VO.
				if (!vo.isExpand && vo.groupItems != null) {
					for (IsEntrySortItemVO child : vo.groupItems) {
						currentGroup.list.add(child.item);
					}
				}
				groupList.add(currentGroup);
				continue;
			}
			// Entries before the first header go to the head group; after a header an entry stays
			// in it only if its groupId matches, otherwise it goes to the tail group. Each entry
			// is followed by the channels held back after it.
			item = vo.item;
			if (currentGroup == null) {
				headGroup.list.add(item);
				collectGroupItems(-1L, item, headGroup.list);
			} else {
				if (vo.groupId == currentGroup.groupId) {
					currentGroup.list.add(item);
					collectGroupItems(-1L, item, currentGroup.list);
				} else {
					tailGroup.list.add(item);
					collectGroupItems(-1L, item, tailGroup.list);
				}
			}
		}
		groupList.add(0, headGroup);
		groupList.add(tailGroup);

		return new IsSortConfig(groupList);
	}

	// Puts back the channels that buildGroupMap moved out after the given group or channel
	private void collectGroupItems(long groupId, IsSortItem channelItem, List<IsSortItem> list) {
		// current is true for a group anchor lookup and false for a channel anchor, and it must
		// equal the stored flag, so a channel id never picks up a group's batch or the reverse.
		// Plugin items map to -1 and add nothing.
		final boolean current = channelItem == null;
		if (channelItem != null) {
			groupId = channelItem.isChannel() ? channelItem.id : -1;
		}
		if (groupId >= 0) {
			PairVO<Boolean, ArrayList<IsSortItem>> itemGroup = groupItemsMap.get(groupId);
			if (itemGroup != null) {
				if (current == itemGroup.getFirst() && !itemGroup.getSecond().isEmpty()) {
					list.addAll(itemGroup.getSecond());
				}
			}
		}
	}

	public List<Long> getGroupIds() {
		return groupIds;
	}

	public List<Long> getHeadIds() {
		return headIds;
	}

	public List<Long> getTailIds() {
		return tailIds;
	}

	/**
	 * Returns null outside 0 to size - 1, which covers NO_POSITION.
	 */
	public IsEntrySortItemVO getItemAt(int position) {
		return position >= 0 && position < items.size() ? items.get(position): null;
	}

	@Override
	public void onBindViewHolder(@NonNull SortViewHolder viewHolder, int position) {
		IsEntrySortItemVO vo = items.get(position);
		viewHolder.bind(vo);
	}

	@NonNull
	@Override
	public SortViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		SwipeMenuItemBinding binding = SwipeMenuItemBinding.inflate(LayoutInflater.from(context), parent, false);
		return new SortViewHolder(binding);
	}

	/**
	 * Head and tail groups kept aside in manage mode, where they are not rows; buildSortConfig
	 * adds them back.
	 */
	private IsSortGroup headGroup;
	private IsSortGroup tailGroup;

	/**
	 * Clears the earlier rows, maps and stored head and tail groups before rebuilding; a null or
	 * empty list leaves the adapter empty.
	 */
	public void setGroups(List<IsSortGroup> groups) {
		items.clear();

		groupVoMap.clear();
		groupIds.clear();
		headIds.clear();
		tailIds.clear();

		IsEntrySortItemVO vo;
		headGroup = null;
		tailGroup = null;

		if (groups != null && !groups.isEmpty()) {
			if (manageMode) {
				for (IsSortGroup g : groups) {
					if (g.isRealGroup()) {
						vo = IsEntrySortItemVO.instOfGroup(g);
						items.add(vo);
					} else if (g.isHeadGroup()) {
						headGroup = g;
					} else if (g.isTailGroup()) {
						tailGroup = g;
					}
				}
			} else {
				for (IsSortGroup g : groups) {
					if (g.isRealGroup()) {
						vo = IsEntrySortItemVO.instOfGroup(g);
						items.add(vo);
						groupVoMap.put(g.groupId, vo);
						// Children become rows only when their group is expanded; a collapsed
						// group keeps them in its VO, where buildSortConfig reads them.
						if (vo.isExpand) {
							List<IsEntrySortItemVO> groupItems = vo.groupItems;
							if (groupItems != null) {
								items.addAll(groupItems);
							}
						}
					} else {
						// Head, tail and other non-real groups contribute their entries as plain
						// rows tagged with that group's id.
						if (g.list != null) {
							for (IsSortItem item : g.list) {
								items.add(IsEntrySortItemVO.instOfItem(item, g.groupId));
							}
						}
					}
				}
				// Runs after all rows exist, since it removes held-back channels from items.
				buildGroupMap();
			}
		}

		notifyDataSetChanged();
	}

	public void setManageMode(boolean manageMode) {
		this.manageMode = manageMode;
	}

	class SortViewHolder extends RecyclerView.ViewHolder {
		private SwipeMenuItemBinding binding;

		public SortViewHolder(@NonNull SwipeMenuItemBinding itemViewBinding) {
			super(itemViewBinding.getRoot());
			binding = itemViewBinding;
		}

		/**
		 * Group rows cannot be swiped. In manage mode the expand icon is hidden and the badge is
		 * shown.
		 */
		private void bindGroup(IsEntrySortItemVO vo) {
			binding.swipeMenu.setSwipeEnable(false);

			IsSortGroup group = vo.group;
			binding.titleText.setTextColorById(R.color.text_second_primary_1);
			binding.titleText.setTextSize(13f);
			binding.titleText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
			binding.titleText.setText(StringUtils.nonNull(group.name));

			if (manageMode) {
				binding.iconImage.setVisibility(View.GONE);
			} else {
				if (vo.isExpand) {
					binding.iconImage.setImageResource(R.drawable.ic_sort_group_expanded);
				} else {
					binding.iconImage.setImageResource(R.drawable.ic_sort_group_collapsed);
				}
				binding.iconImage.setVisibility(View.VISIBLE);
			}
			ViewUtils.setVisible(binding.contentFrame, true);
			ViewUtils.setVisible(binding.badgeImage, !manageMode);
		}

		private void bindItem(IsEntrySortItemVO vo) {
			binding.swipeMenu.setSwipeEnable(false);

			IsSortItem item = vo.item;
			binding.titleText.setTextColorById(R.color.text_primary);
			binding.titleText.setTextSize(15f);
			binding.titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			binding.titleText.setText(StringUtils.nonNull(item.title));

			ImageView rightIcon = binding.rightIcon;
			CircleImageView avatarImage = binding.avatarImage;
			ViewUtils.setVisible(rightIcon, false);
			ViewUtils.setVisible(binding.contentFrame, false);

			// With a cover URL the title layout is hidden and rightIcon shown; without one it is
			// the reverse.
			if (item.isChannel() && item.channelEntity != null) {
				IslandChannelEntity chEntity = item.channelEntity;

				binding.rightIcon.setPadding(itemPadding, itemPadding, itemPadding, itemPadding);
				binding.rightIcon.setBackgroundResource(R.drawable.bg_image_placeholder);

				ViewUtils.setVisible(binding.titleLayout, TextUtils.isEmpty(chEntity.coverUrl));
				ViewUtils.setVisible(binding.rightIcon, !TextUtils.isEmpty(chEntity.coverUrl));

				PermissionUtils.hasFlag(PermissionUtils.parse(chEntity.permission), 64L);

				// Channels of itemType 2 use voice icons chosen by permission flag 65536 and
				// hasPassword; other channels use the icon for their channel type.
				if (item.itemType == 2) {
					boolean isAccessible = PermissionUtils.hasFlag(PermissionUtils.parse(chEntity.permission), 65536L);

					if (!TextUtils.isEmpty(chEntity.coverUrl)) {
						ImageLoader.loadUncached(context, item.itemIconUrl, avatarImage, false);
						ViewUtils.setVisible(binding.actionFrame, false);

						if (isAccessible) {
							binding.leftIcon.setImageResource(chEntity.hasPassword() ? R.drawable.ic_channel_voice_free_mic_secret_small : R.drawable.ic_channel_voice);
						} else {
							binding.leftIcon.setImageResource(R.drawable.ic_channel_voice_no_access_small);
						}
					} else {
						if (isAccessible) {
							rightIcon.setImageResource(chEntity.hasPassword() ? R.drawable.ic_channel_voice_free_mic_secret : R.drawable.ic_channel_voice);
						} else {
							rightIcon.setImageResource(R.drawable.ic_channel_voice_no_access);
						}
						rightIcon.setBackgroundResource(R.drawable.bg_image_placeholder);
					}
				} else {
					ViewUtils.setVisible(binding.actionFrame, TextUtils.isEmpty(chEntity.coverUrl));
					if (!TextUtils.isEmpty(chEntity.coverUrl)) {
						ImageLoader.loadUncached(context, chEntity.coverUrl, avatarImage, false);
						binding.leftIcon.setImageResource(IslandLinkHelper.getChannelIconRes(chEntity.type));
					} else {
						rightIcon.setImageResource(IslandLinkHelper.getChannelIconRes(chEntity.type));
						rightIcon.setBackgroundResource(R.drawable.bg_image_placeholder);
					}
				}
			} else if (item.isPlugin()) {
				ViewUtils.setVisible(binding.titleLayout, true);

				rightIcon.setPadding(0, 0, 0, 0);
				rightIcon.setBackground(null);
				IslandLinkHelper.loadImage(item.itemIconUrl, rightIcon);
			}

			// INVISIBLE keeps the expand icon's space in the layout.
			binding.iconImage.setVisibility(View.INVISIBLE);
			ViewUtils.setVisible(binding.badgeImage, false);
		}

		public void bind(IsEntrySortItemVO vo) {
			// Only types 1 and 2 are bound; any other type leaves the views as last bound.
			switch (vo.getItemType()) {
				case 1:
					bindItem(vo);
					break;
				case 2:
					bindGroup(vo);
					break;
			}
			// Listeners are replaced on every bind; opening or closing a swipe menu turns drag
			// mode off.
			binding.swipeMenu.setActionListener(new SwipeMenuLayout.SwipeActionListener() {
				@Override
				public void onSwipeOpen() {
					dragMode = false;
				}

				@Override
				public void onSwipeClose() {
					dragMode = false;
				}
			});

			binding.contentLayout.setOnLongClickListener(view -> onItemLongPress(view));
			binding.badgeImage.setOnClickListener(view -> onItemClick(view));
		}

		private boolean onItemLongPress(View view) {
			// dragMode is set before startDrag because getMovementFlags gives no flags without it.
			dragMode = true;

			touchHelper.startDrag(this);
			AppUtils.vibrate(context);

			// Returns false, so the long click is not reported as consumed.
			return false;
		}

		private void onItemClick(View view) {
			dragMode = true;

			touchHelper.startDrag(this);
			AppUtils.vibrate(context);
		}
	}

	/**
	 * Finds the row with indexOf, so an object not among the rows, such as a held-back channel, is
	 * ignored.
	 */
	public void refreshItem(IsEntrySortItemVO itemVO) {
		if (itemVO == null) {
			return;
		}
		int position = items.indexOf(itemVO);
		if (position > -1) {
			notifyItemChanged(position);
		}
	}
}
