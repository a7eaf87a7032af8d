/*
 * A UserBase subtype adding no fields or behaviour of its own.
 */
package cn.dalrorix.love.core;

public class UserBrief extends UserBase {
}
