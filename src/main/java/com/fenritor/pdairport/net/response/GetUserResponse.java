package com.fenritor.pdairport.net.response;

/**
 * Reply of api/airport/v1/ucUser/get/{id} as HomeViewModel.getmUserDetail posts it. Nothing reads
 * a field of it, so it declares none.
 */
public class GetUserResponse {
}
