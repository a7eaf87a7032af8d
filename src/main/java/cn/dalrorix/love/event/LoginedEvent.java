/*
 * Empty marker type: an instance carries no data, only its class.
 */
package cn.dalrorix.love.event;

public class LoginedEvent {
}
