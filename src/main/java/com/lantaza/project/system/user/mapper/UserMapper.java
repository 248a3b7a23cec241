package com.lantaza.project.system.user.mapper;

import com.lantaza.project.system.user.domain.User;

import java.util.List;

import org.apache.ibatis.annotations.Options;

/**
 * 用户表 数据层
 */
public interface UserMapper
{
    /**
     * 根据条件分页查询用户对象
     * 
     * @param userInfo 用户信息
     * @return 用户信息集合信息
     */
    public List<User> selectUserList(User userInfo);

    /**
     * 根据条件分页查询已配用户角色列表
     * 
     * @param userInfo 用户信息
     * @return 用户信息集合信息
     */
    public List<User> selectAllocatedList(User userInfo);

    /**
     * 根据条件分页查询未分配用户角色列表
     * 
     * @param userInfo 用户信息
     * @return 用户信息集合信息
     */
    public List<User> selectUnallocatedList(User userInfo);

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
     */
    public int deleteUserByIds(Long[] ids);

    /**
     * 修改用户信息
     * 
     * @param user 用户信息
     * @return 结果
     */
    public int updateUser(User user);

    /**
     * 新增用户信息
     * 
     * @param user 用户信息
     * @return 结果
     */
    @Options(useGeneratedKeys = true, keyColumn = "user_id")
    public int insertUser(User user);

    /**
     * 校验用户名称是否唯一
     * 
     * @param loginName 用户名称
     * @return 结果
     */
    public int checkLoginNameUnique(String loginName);

    /**
     * 校验手机号码是否唯一
     * 
     * @param phone 手机号码
     * @return 结果
     */
    public User checkPhoneUnique(String phone);

    /**
     * 校验email是否唯一
     * 
     * @param email 邮箱
     * @return 结果
     */
    public User checkEmailUnique(String email);

}
