/*
 * Order reply carrying only the status inherited from RestResponse.
 */
package cn.dalrorix.love.rest;

public class OrderResponse extends RestResponse {
}
