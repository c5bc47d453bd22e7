/*
 * Keeps an ordered list of sort groups and moves channel and plugin items among them. Ids 0 and -1
 * mark the head and tail groups. When an operation needs a group that is missing, the code creates
 * the head at index 0, the tail at the end, or an ordinary group at index size - 1 when a tail
 * exists. Every access goes through getGroupList, which creates the list on first use, so a config
 * with a null list still works.
 */
package com.seldetia.app.data.entity.island.sort;

import com.alibaba.fastjson.annotation.JSONField;
import com.seldetia.app.component.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class IsSortConfig {
    // 分区配置列表
    public List<IsSortGroup> list;

    public IsSortConfig() {
    }

    public IsSortConfig(List<IsSortGroup> list) {
        this.list = list;
    }

    /**
     * serialize = false keeps fastjson from writing a second groupList property beside list.
     */
    @JSONField(serialize = false)
    public List<IsSortGroup> getGroupList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * pos goes straight to List.add, so it must lie between 0 and the current size; a null group
     * is ignored.
     */
    public void addGroup(int pos, IsSortGroup group) {
        if (group == null) {
            return;
        }
        getGroupList().add(pos, group);
    }

    public void addGroup(IsSortGroup group) {
        if (group == null) {
            return;
        }
        getGroupList().add(group);
    }

    /**
     * Removes the channel from every group and returns true if any group held it, since each
     * deletion inside the check reports a change.
     */
    public boolean deleteChannel(long channelId) {
        boolean existence = false;

        for (IsSortGroup group : getGroupList()) {
            if (group.containsChannel(channelId)) {
                existence = group.deleteChannel(channelId);
            }
        }
        return existence;
    }

    /**
     * Leaves the channel only in the target group: the loop adds it there if absent and removes it
     * from every other group. The result is true when the loop changed something; the placements
     * after the loop do not set it.
     */
    public boolean updateChannel(long channelId, long targetGroupId) {
        boolean isUpdated = false;

        // 是否找到目标分组
        IsSortGroup _target = null, _head = null, _tail = null;
        for (IsSortGroup group : getGroupList()) {
            if (group.groupId == targetGroupId) {
                _target = group;
                if (!group.containsChannel(channelId)) {
                    isUpdated = group.addChannel(channelId);
                }
            } else {
                if (group.containsChannel(channelId)) {
                    isUpdated = group.deleteChannel(channelId);
                }
            }

            if (group.isHeadGroup()) {
                _head = group;
            }

            if (group.isTailGroup()) {
                _tail = group;
            }
        }

        // Reaching here with an id of 0 or -1 means that group does not exist yet, or it would
        // have matched as the target. Any other negative id also goes to the tail.
        if (_target == null) {
            if (targetGroupId == 0) {
                if (_head == null) {
                    _head = IsSortGroup.instOfHead();
                    addGroup(0, _head);
                }

                _head.addChannel(channelId);

            } else if (targetGroupId < 0) {
                if (_tail == null) {
                    _tail = IsSortGroup.instOfTail();
                    addGroup(_tail);
                }

                _tail.addChannel(channelId);

            } else {
                // 新分组放在尾部分组之前
                _target = IsSortGroup.instOfGroup(targetGroupId);
                // Example: groups [0, 7, -1] and target 9 give index 2, so the order becomes [0,
                // 7, 9, -1].
                if (_tail != null) {
                    addGroup(getGroupList().size() - 1, _target);
                } else {
                    addGroup(_target);
                }

                _target.addChannel(channelId);
            }
        }

        return isUpdated;
    }

    /**
     * deletePlugin first strips the plugin from every group. The plugin then goes to the target,
     * else to the head, else to a new head at index 0. isUpdated only feeds the debug log.
     */
    public boolean addPluginToGroup(long pluginId, long targetGroupId) {
        boolean isUpdated = deletePlugin(pluginId);

        IsSortGroup _target = null, _head = null;
        for (IsSortGroup group : getGroupList()) {
            if (group.containsPlugin(pluginId)) {
                return false;
            }

            if (group.isHeadGroup()) {
                _head = group;
            }

            if (group.groupId == targetGroupId) {
                _target = group;

            }
        }
        if (_target == null && _head == null) {
            // 初始不存在
            _head = IsSortGroup.instOfHead();
            addGroup(0, _head);
            _head.addPlugin(pluginId);
            Logger.d("IslandHelper", String.format("[addPluginToGroup] pluginId=%d, targetGroupId=%d, isUpdated=%b, targetActual=head",
                    pluginId, targetGroupId, isUpdated));

        } else {
            IsSortGroup actual = _target != null ? _target : _head;
            actual.addPlugin(pluginId);
            Logger.d("IslandHelper", String.format("[addPluginToGroup] pluginId=%d, targetGroupId=%d, isUpdated=%b, targetActual=%d",
                    pluginId, targetGroupId, isUpdated, actual.groupId));
        }

        return true;
    }

    public boolean deletePlugin(long pluginId) {
        boolean isUpdated = false;

        for (IsSortGroup group : getGroupList()) {
            if (group.containsPlugin(pluginId)) {
                isUpdated = group.deletePlugin(pluginId);
            }
        }

        return isUpdated;
    }

    /**
     * Unlike addPluginToGroup, this returns false without moving anything if any group already
     * holds the plugin.
     */
    public boolean addPlugin(long pluginId, long targetGroupId) {
        IsSortGroup _target = null, _head = null;

        for (IsSortGroup group : getGroupList()) {
            if (group.containsPlugin(pluginId)) {
                return false;
            }
        }

        for (IsSortGroup group : getGroupList()) {
            if (group.isHeadGroup()) {
                _head = group;
            }

            if (group.groupId == targetGroupId) {
                _target = group;
            }
        }

        if (_target == null && _head == null) {
            _head = IsSortGroup.instOfHead();
            addGroup(0, _head);
            _head.addPlugin(pluginId);
        } else {
            IsSortGroup actual = _target != null ? _target : _head;
            actual.addPlugin(pluginId);
        }

        return true;
    }

    /**
     * 删除一个分组
     * <p>
     * 把这个组的所有成员，放入头部分组
     * 如果头部分组不存在，那么创建一个新的
     */
    public boolean deleteGroup(long groupId) {
        // The else-if skips the head when it is itself the target. So deleting group 0 while it
        // has items creates a fresh head, moves the items there and removes the old head.
        IsSortGroup _target = null, _default = null;
        for (IsSortGroup group : getGroupList()) {
            if (group.groupId == groupId) {
                _target = group;
            } else if (group.isHeadGroup()) {
                _default = group;
            }
        }

        boolean result = false;
        if (_target != null) {
            // Items are appended without the duplicate checks that addChannel and addPlugin make;
            // an empty group is dropped without touching the head.
            if (_target.list != null && _target.list.size() > 0) {
                if (_default == null) {
                    _default = IsSortGroup.instOfHead();
                    addGroup(0, _default);
                }

                // 迁移到默认组
                _default.addItemList(_target.list);
            }

            getGroupList().remove(_target);
            result = true;
        }

        return result;
    }
}
