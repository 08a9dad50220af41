// Stand-in for Amazon in-app purchasing v1: the store's answer to a user id request (the project reads nothing from it).
package com.amazon.inapp.purchasing;

public class GetUserIdResponse
{
}
