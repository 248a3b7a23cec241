package com.lantaza.project.system.user.service;

import com.lantaza.project.system.user.domain.User;

import java.util.List;

/**
 * 用户 业务层
 */
public interface IUserService
{
    /**
     * 根据条件分页查询用户对象
     * 
     * @param user 用户信息
     * @return 用户信息集合信息
     */
    public List<User> selectUserList(User user);

    /**
     * 根据条件分页查询用户对象
     * 
     * @param user 用户信息
     * @return 用户信息集合信息
     */
    public List<User> selectUserList2(User user);

    /**
     * 根据条件分页查询已分配用户角色列表
     * 
     * @param user 用户信息
     * @return 用户信息集合信息
     */
    public List<User> selectAllocatedList(User user);

    /**
     * 根据条件分页查询未分配用户角色列表
     * 
     * @param user 用户信息
     * @return 用户信息集合信息
     */
    public List<User> selectUnallocatedList(User user);

    /**
     * 通过用户名查询用户
     * 
     * @param loginName 用户名
     * @return 用户对象信息
     */
    public User selectUserByLoginName(String loginName);

    /**
     * 通过手机号码查询用户
     * 
     * @param phoneNumber 手机号码
     * @return 用户对象信息
     */
    public User selectUserByPhoneNumber(String phoneNumber);

    /**
     * 通过邮箱查询用户
     * 
     * @param email 邮箱
     * @return 用户对象信息
     */
    public User selectUserByEmail(String email);

    /**
     * 通过用户ID查询用户
     * 
     * @param userId 用户ID
     * @return 用户对象信息
     */
    public User selectUserById(Long userId);

    /**
     * 通过用户ID删除用户
     * 
     * @param userId 用户ID
     * @return 结果
     */
    public int deleteUserById(Long userId);

    /**
     * 批量删除用户信息
     * 
     * @param ids 需要删除的数据ID
     * @return 结果
     * @throws Exception 异常
     */
    public int deleteUserByIds(String ids) throws Exception;

    /**
     * 新增保存用户信息
     * 
     * @param user 用户信息
     * @return 结果
     */
    public int insertUser(User user);

    /**
     * 修改保存用户信息
     * 
     * @param user 用户信息
     * @return 结果
     */
    public int updateUser(User user);

    /**
     * 修改用户个人详细信息
     * 
     * @param userEntity 用户信息
     * @return 结果
     */
    public int updateUserInfo(User userEntity);

    /**
     * 重置用户密码
     * 
     * @param userEntity 用户信息
     * @return 结果
     */
    public int resetUserPwd(User userEntity);

    /**
     * 校验用户名称是否唯一
     * 
     * @param loginName 用户名称
     * @return 结果
     */
    public String checkLoginNameUnique(String loginName);

    /**
     * 校验手机号码是否唯一
     * 
     * @param userEntity 用户信息
     * @return 结果
     */
    public String checkPhoneUnique(User userEntity);

    /**
     * 校验email是否唯一
     * 
     * @param userEntity 用户信息
     * @return 结果
     */
    public String checkEmailUnique(User userEntity);

    /**
     * 根据用户ID查询用户所属角色组
     * 
     * @param userId 用户ID
     * @return 结果
     */
    public String selectUserRoleGroup(Long userId);

    /**
     * 根据用户ID查询用户所属岗位组
     * 
     * @param userId 用户ID
     * @return 结果
     */
    public String selectUserPostGroup(Long userId);

    /**
     * 导入用户数据
     * 
     * @param userList 用户数据列表
     * @param isUpdateSupport 是否更新支持
     * @return 结果
     */
    public String importUser(List<User> userList, Boolean isUpdateSupport);

    /**
     * Interface methods are implicitly public, so this one matches the others without the
     * modifier. In this interface the uniqueness checks return a String, not the User or count
     * that UserMapper returns. checkPhoneUnique and checkEmailUnique take the whole User.
     * deleteUserByIds takes all IDs in one string and declares Exception, unlike the Long array in
     * UserMapper.
     */
    int changeStatus(User user);
}
