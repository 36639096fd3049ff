// Stand-in for RongCloud's SDK class io.rong.imkit.conversation.extension.component.emoticon.IEmoticonTab,
// which no registry serves.
package io.rong.imkit.conversation.extension.component.emoticon;

/** A tab of the emoticon board; the stand-in's input has no emoticon board, so it shows none. */
public interface IEmoticonTab {
}
