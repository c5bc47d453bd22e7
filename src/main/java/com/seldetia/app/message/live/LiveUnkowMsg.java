/*
 * Adds no fields and holds only the shared live-message header.
 */
package com.seldetia.app.message.live;

public class LiveUnkowMsg extends LiveBaseMsg {
}
