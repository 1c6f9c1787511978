/*
 * Exposes the car screens' server calls as LiveData: the cars that can be borrowed, borrowing and
 * returning a car, use history, task types, flight info, track lists, car history, creating,
 * processing and ending tasks, and car positions. Most public methods post SHOWLOADING to the
 * inherited state and call a fresh CarRepository with an HttpCallBack. On either outcome, each
 * callback posts HIDELOADING and then the response, or null on failure, to its own LiveData, so
 * observers must treat null as an error. Task creation and processing first upload any local
 * pictures through RepairWorkRepository, write the merged picture list as JSON into the request,
 * and only then submit it.
 */
package com.fenritor.pdairport.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.fenritor.pdairport.base.BaseViewModel;
import com.fenritor.pdairport.common.State;
import com.fenritor.pdairport.entities.Picture;
import com.fenritor.pdairport.http.HttpCallBack;
import com.fenritor.pdairport.net.request.CarCreateTaskRequest;
import com.fenritor.pdairport.net.request.CarPositionRequest;
import com.fenritor.pdairport.net.request.CarProcessTaskRequest;
import com.fenritor.pdairport.net.request.GiveBackCarRequest;
import com.fenritor.pdairport.net.response.BorrowCarResponse;
import com.fenritor.pdairport.net.response.CarCreateTaskResponse;
import com.fenritor.pdairport.net.response.CarHistoryResponse;
import com.fenritor.pdairport.net.response.CarPositionResponse;
import com.fenritor.pdairport.net.response.CarProcessTaskResponse;
import com.fenritor.pdairport.net.response.CarTaskTypesResponse;
import com.fenritor.pdairport.net.response.CarTrackListResponse;
import com.fenritor.pdairport.net.response.CarUseHistoryResponse;
import com.fenritor.pdairport.net.response.CarsResponse;
import com.fenritor.pdairport.net.response.FlightInfoResponse;
import com.fenritor.pdairport.net.response.GiveBackCarResponse;
import com.fenritor.pdairport.net.response.UploadResponse;
import com.fenritor.pdairport.repository.CarRepository;
import com.fenritor.pdairport.repository.RepairWorkRepository;
import com.fenritor.pdairport.utils.GsonHelper;
import com.fenritor.pdairport.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CarViewModel extends BaseViewModel {

    /**
     * 车辆信息
     */
    public MutableLiveData<CarsResponse> carListForBorrow = new MutableLiveData<>();
    /**
     * Receives BorrowCar's response, or null when the call fails.
     */
    public MutableLiveData<BorrowCarResponse> borrowCar = new MutableLiveData<>();
    /**
     * Written both by GiveBackCar and by ProcessCarTask with flag 2. In the second case it also
     * gets null when the picture upload fails, before any return request is sent.
     */
    public MutableLiveData<GiveBackCarResponse> giveBackCar = new MutableLiveData<>();
    /**
     * Shared by GetCarUseHistory and GetCarUseHistoryById, so an observer cannot tell from the
     * value which of the two calls produced it.
     */
    public MutableLiveData<CarUseHistoryResponse> useHistoryCar = new MutableLiveData<>();
    public MutableLiveData<CarTaskTypesResponse> carTaskTypes = new MutableLiveData<>();
    public MutableLiveData<List<FlightInfoResponse>> flightInfo = new MutableLiveData<>();
    public MutableLiveData<List<CarTrackListResponse>> carTrackList = new MutableLiveData<>();
    public MutableLiveData<List<CarHistoryResponse>> carHistory = new MutableLiveData<>();
    public MutableLiveData<CarCreateTaskResponse> carCreateTask = new MutableLiveData<>();
    public MutableLiveData<CarProcessTaskResponse> carProcessTask = new MutableLiveData<>();
    /**
     * Has the same type as carProcessTask but is kept separate, so results of ending a task (flag
     * 1) do not reach observers of plain processing (flag 0).
     */
    public MutableLiveData<CarProcessTaskResponse> carEndTask = new MutableLiveData<>();

    /**
     * 车辆位置
     */
    public MutableLiveData<List<CarPositionResponse>> getCarPosition = new MutableLiveData<>();

    /**
     * postValue is used rather than setValue because the callback may run off the main thread;
     * setValue would throw there.
     */
    public void getCarsList() {
        state.postValue(State.SHOWLOADING);
        CarRepository repository = new CarRepository();
        repository.carListForBorrow(new HttpCallBack<CarsResponse>() {
            @Override
            public void onSuccess(CarsResponse data) {
                state.postValue(State.HIDELOADING);
                carListForBorrow.postValue(data);
            }

            @Override
            public void onFaild(Throwable throwable) {
                state.postValue(State.HIDELOADING);
                carListForBorrow.postValue(null);
            }
        });

    }

    /**
     * Sends the chosen carInfo to the repository; the outcome lands in borrowCar.
     */
    public void BorrowCar(CarsResponse.CarInfo carInfo) {
        state.postValue(State.SHOWLOADING);
        CarRepository repository = new CarRepository();
        repository.borrowCar(carInfo, new HttpCallBack<BorrowCarResponse>() {
            @Override
            public void onSuccess(BorrowCarResponse data) {
                state.postValue(State.HIDELOADING);
                borrowCar.postValue(data);
            }

            @Override
            public void onFaild(Throwable throwable) {
                state.postValue(State.HIDELOADING);
                borrowCar.postValue(null);
            }
        });

    }

    /**
     * Besides direct callers, this is the last step of ProcessCarTask with flag 2. In that case
     * SHOWLOADING is posted a second time while loading is already shown.
     */
    public void GiveBackCar(GiveBackCarRequest carInfo) {
        state.postValue(State.SHOWLOADING);
        CarRepository repository = new CarRepository();
        repository.giveBackCar(carInfo, new HttpCallBack<GiveBackCarResponse>() {
            @Override
            public void onSuccess(GiveBackCarResponse data) {
                state.postValue(State.HIDELOADING);
                giveBackCar.postValue(data);
            }

            @Override
            public void onFaild(Throwable throwable) {
                state.postValue(State.HIDELOADING);
                giveBackCar.postValue(null);
            }
        });

    }

    /**
     * Fetches one page filtered by carNo. The false flag and the empty id are passed unchanged to
     * the repository.
     */
    public void GetCarUseHistory(int page, int pageSize, String carNo) {
        state.postValue(State.SHOWLOADING);
        CarRepository repository = new CarRepository();
        repository.getCarUseHistory(false, page, pageSize, carNo, "", new HttpCallBack<CarUseHistoryResponse>() {
            @Override
            public void onSuccess(CarUseHistoryResponse data) {
                state.postValue(State.HIDELOADING);
                useHistoryCar.postValue(data);
            }

            @Override
            public void onFaild(Throwable throwable) {
                state.postValue(State.HIDELOADING);
                useHistoryCar.postValue(null);
            }
        });

    }

    /**
     * Reuses the paged history query with page 1, size 1 and an empty carNo to fetch the single
     * record matching Id.
     */
    public void GetCarUseHistoryById(String Id) {
        state.postValue(State.SHOWLOADING);
        CarRepository repository = new CarRepository();
        repository.getCarUseHistory(false, 1, 1, "", Id, new HttpCallBack<CarUseHistoryResponse>() {
            @Override
            public void onSuccess(CarUseHistoryResponse data) {
                state.postValue(State.HIDELOADING);
                useHistoryCar.postValue(data);
            }

            @Override
            public void onFaild(Throwable throwable) {
                state.postValue(State.HIDELOADING);
                useHistoryCar.postValue(null);
            }
        });

    }

    /**
     * Loads the task types for orgId into carTaskTypes.
     */
    public void GetCarTaskTypes(String orgId) {
        state.postValue(State.SHOWLOADING);
        CarRepository repository = new CarRepository();
        repository.getCarTaskTypes(orgId, new HttpCallBack<CarTaskTypesResponse>() {
            @Override
            public void onSuccess(CarTaskTypesResponse data) {
                state.postValue(State.HIDELOADING);
                carTaskTypes.postValue(data);
            }

            @Override
            public void onFaild(Throwable throwable) {
                state.postValue(State.HIDELOADING);
                carTaskTypes.postValue(null);
            }
        });
    }

    /**
     * Looks up a flight by number and date; the result is a list, or null on failure.
     */
    public void GetFlightInfo(String flightNo, String FlightDate) {
        state.postValue(State.SHOWLOADING);
        CarRepository repository = new CarRepository();
        repository.getFlightInfo(flightNo, FlightDate, new HttpCallBack<List<FlightInfoResponse>>() {
            @Override
            public void onSuccess(List<FlightInfoResponse> data) {
                state.postValue(State.HIDELOADING);
                flightInfo.postValue(data);
            }

            @Override
            public void onFaild(Throwable throwable) {
                state.postValue(State.HIDELOADING);
                flightInfo.postValue(null);
            }
        });
    }

    /**
     * Loads the track list for idValue into carTrackList.
     */
    public void GetCarTrackList(String idValue) {
        state.postValue(State.SHOWLOADING);
        CarRepository repository = new CarRepository();
        repository.getCarTrackList(idValue, new HttpCallBack<List<CarTrackListResponse>>() {
            @Override
            public void onSuccess(List<CarTrackListResponse> data) {
                state.postValue(State.HIDELOADING);
                carTrackList.postValue(data);
            }

            @Override
            public void onFaild(Throwable throwable) {
                state.postValue(State.HIDELOADING);
                carTrackList.postValue(null);
            }
        });
    }

    /**
     * The time range strings are passed to the repository as given, with no parsing or ordering
     * check here.
     */
    public void GetCarHistory(String carId, String startTime, String endTime) {
        state.postValue(State.SHOWLOADING);
        CarRepository repository = new CarRepository();
        repository.getCarHistory(carId, startTime, endTime, new HttpCallBack<List<CarHistoryResponse>>() {
            @Override
            public void onSuccess(List<CarHistoryResponse> data) {
                state.postValue(State.HIDELOADING);
                carHistory.postValue(data);
            }

            @Override
            public void onFaild(Throwable throwable) {
                state.postValue(State.HIDELOADING);
                carHistory.postValue(null);
            }
        });
    }

    /**
     * Sorts pictures into local files that still need uploading and ones already on the server. If
     * none are local, the request is sent with whatever picBefore it already holds. If some are
     * local, they are uploaded first and their returned entries are appended. Example: with one
     * uploaded picture and two whose paths contain "storage", two files are uploaded, and
     * picBefore becomes a JSON list of three, with the existing one first.
     */
    public void CreateCarTask(List<Picture> pics, CarCreateTaskRequest request) {
        state.postValue(State.SHOWLOADING);
        List<Picture> noUpPic = new ArrayList<>();
        List<Picture> upePic = new ArrayList<>();
        for (Picture picture : pics) {
            // local files still need uploading
            if (picture.getPath() != null && picture.getPath().contains("storage")) {
                noUpPic.add(picture);
            } else {
                upePic.add(picture);
            }
        }

        if (noUpPic.size() > 0) {
            RepairWorkRepository repairWorkRepository = new RepairWorkRepository();
            repairWorkRepository.upLoadFile(noUpPic, new HttpCallBack<List<UploadResponse>>() {
                @Override
                public void onSuccess(List<UploadResponse> data) {
                    // Each upload result carries JSON text that is parsed into a Picture and added
                    // after the already-uploaded ones.
                    for (UploadResponse uploadResponse : data) {
                        Picture picture = GsonHelper.fromJson(uploadResponse.getValue(), Picture.class);
                        upePic.add(picture);
                    }
                    // picBefore must be set before the create call, because uploadCreateTaskData
                    // sends the request as it stands.
                    request.setPicBefore(GsonHelper.toJson(upePic));
                    uploadCreateTaskData(request);
                }

                @Override
                public void onFaild(Throwable throwable) {
                    // If the upload fails, no task is created; the error is toasted and null is
                    // posted.
                    ToastUtil.show(throwable.getMessage());
                    state.postValue(State.HIDELOADING);
                    carCreateTask.postValue(null);
                }
            });
        } else {
            uploadCreateTaskData(request);
        }
    }

    /**
     * Finishes the loading that CreateCarTask started and does not post SHOWLOADING itself.
     */
    private void uploadCreateTaskData(CarCreateTaskRequest request) {
        CarRepository repository = new CarRepository();
        repository.createCarTask(request, new HttpCallBack<CarCreateTaskResponse>() {
            @Override
            public void onSuccess(CarCreateTaskResponse data) {
                state.postValue(State.HIDELOADING);
                carCreateTask.postValue(data);
            }

            @Override
            public void onFaild(Throwable throwable) {
                ToastUtil.show(throwable.getMessage());

                state.postValue(State.HIDELOADING);
                carCreateTask.postValue(null);
            }
        });
    }

    /**
     * @param pics    local pics
     * @param request http request
     * @param flag    0：作业 1：结束作业 2：归还
     */
    public void ProcessCarTask(List<Picture> pics, Object request, int flag) {
        // flag chooses the target: 0 processes and 1 ends a task, and both require a
        // CarProcessTaskRequest; 2 returns the car and requires a GiveBackCarRequest. A mismatched
        // type throws ClassCastException at the cast, and any other flag sends no request. Picture
        // splitting and upload work as in CreateCarTask, but when nothing is local, processPic is
        // left unchanged.
        state.postValue(State.SHOWLOADING);
        List<Picture> noUpPic = new ArrayList<>();
        List<Picture> upePic = new ArrayList<>();
        for (Picture picture : pics) {
            // local files still need uploading
            if (picture.getPath() != null && picture.getPath().contains("storage")) {
                noUpPic.add(picture);
            } else {
                upePic.add(picture);
            }
        }

        if (noUpPic.size() > 0) {
            RepairWorkRepository repairWorkRepository = new RepairWorkRepository();
            repairWorkRepository.upLoadFile(noUpPic, new HttpCallBack<List<UploadResponse>>() {
                @Override
                public void onSuccess(List<UploadResponse> data) {
                    for (UploadResponse uploadResponse : data) {
                        Picture picture = GsonHelper.fromJson(uploadResponse.getValue(), Picture.class);
                        upePic.add(picture);
                    }
                    // The pictures go into processPic: of the request itself, or of the
                    // processResult a GiveBackCarRequest carries.
                    if (request instanceof CarProcessTaskRequest) {
                        CarProcessTaskRequest carRequest = (CarProcessTaskRequest) request;
                        carRequest.setProcessPic(GsonHelper.toJson(upePic));
                    } else if (request instanceof GiveBackCarRequest) {
                        ((GiveBackCarRequest) request).getProcessResult().setProcessPic(GsonHelper.toJson(upePic));
                    }

                    // Dispatch happens only after processPic has been written, so the uploaded
                    // pictures go out with the request.
                    if (flag == 0) {
                        uploadProcessCarTask((CarProcessTaskRequest) request);
                    } else if (flag == 1) {
                        uploadEndCarTask((CarProcessTaskRequest) request);
                    } else if (flag == 2) {
                        GiveBackCar((GiveBackCarRequest) request);
                    }
                }

                @Override
                public void onFaild(Throwable throwable) {
                    ToastUtil.show(throwable.getMessage());

                    state.postValue(State.HIDELOADING);
                    // An upload failure is reported on the LiveData that the chosen flag would
                    // have filled.
                    if (flag == 0) {
                        carProcessTask.postValue(null);
                    } else if (flag == 1) {
                        carEndTask.postValue(null);
                    } else if (flag == 2) {
                        giveBackCar.postValue(null);
                    }
                }
            });
        } else {
            // With no local pictures, the request goes out directly with the same flag dispatch.
            if (flag == 0) {
                uploadProcessCarTask((CarProcessTaskRequest) request);
            } else if (flag == 1) {
                uploadEndCarTask((CarProcessTaskRequest) request);
            } else if (flag == 2) {
                GiveBackCar((GiveBackCarRequest) request);
            }
        }
    }

    /**
     * Submits a processed task. The outcome, or null after a toast of the error, goes to
     * carProcessTask.
     */
    private void uploadProcessCarTask(CarProcessTaskRequest request) {
        CarRepository repository = new CarRepository();
        repository.processCarTask(request, new HttpCallBack<CarProcessTaskResponse>() {
            @Override
            public void onSuccess(CarProcessTaskResponse data) {
                state.postValue(State.HIDELOADING);
                carProcessTask.postValue(data);
            }

            @Override
            public void onFaild(Throwable throwable) {
                ToastUtil.show(throwable.getMessage());


                state.postValue(State.HIDELOADING);
                carProcessTask.postValue(null);
            }
        });
    }

    /**
     * Submits the end of a task through endCarTask. The outcome goes to carEndTask.
     */
    private void uploadEndCarTask(CarProcessTaskRequest request) {
        CarRepository repository = new CarRepository();
        repository.endCarTask(request, new HttpCallBack<CarProcessTaskResponse>() {
            @Override
            public void onSuccess(CarProcessTaskResponse data) {
                state.postValue(State.HIDELOADING);
                carEndTask.postValue(data);
            }

            @Override
            public void onFaild(Throwable throwable) {
                ToastUtil.show(throwable.getMessage());

                state.postValue(State.HIDELOADING);
                carEndTask.postValue(null);
            }
        });
    }

    /**
     * Unlike the other calls, this does not post SHOWLOADING, yet both callbacks still post
     * HIDELOADING.
     */
    public void getCarPosition(CarPositionRequest request) {
        CarRepository repository = new CarRepository();
        repository.getCarPosition(request, new HttpCallBack<List<CarPositionResponse>>() {
            @Override
            public void onSuccess(List<CarPositionResponse> data) {
                state.postValue(State.HIDELOADING);
                getCarPosition.postValue(data);
            }

            @Override
            public void onFaild(Throwable throwable) {
                state.postValue(State.HIDELOADING);
                getCarPosition.postValue(null);
            }
        });
    }

}
