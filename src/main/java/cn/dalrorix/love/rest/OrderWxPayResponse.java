/*
 * Reply with no fields of its own beyond the inherited status.
 */
package cn.dalrorix.love.rest;

public class OrderWxPayResponse extends RestResponse {
}
